/*
 * Defines the Room database for contests: it creates, validates, clears and tracks eight SQLite
 * tables and two views, and hands out one lazily built DAO per accessor. createOpenHelper wraps a
 * RoomOpenHelper delegate whose callbacks Room drives: createAllTables on a new file,
 * onValidateSchema to check the layout, and onOpen on every open, which turns on foreign keys and
 * starts the invalidation tracker. The tables form a tree rooted at contests, with cascading
 * foreign keys running from countries to categories to attributes to values, plus periods, user
 * marks and unread feed rows tied to contests. The SQL text of each view appears twice, once to
 * create it and once to validate it, and the two copies must stay identical. The tracker's
 * view-to-table map lets observers of a view hear about writes to any table that the view joins.
 */
package eu.eldenia.features.contests.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.contest.ContestMigration1To2;
import app.contest.CategoryAttributeDao;
import app.contest.ContestMigration2To3;
import app.contest.ContestMigration3To4;
import app.contest.CategoryAttributeDao_Impl;
import app.contest.ContestMigration4To5;
import app.contest.AttributeValueDao;
import app.contest.CategoryAttributeValueDao;
import app.contest.ContestCategoryDao;
import app.contest.ContestCategoryDaoImpl;
import app.contest.ContestCountryDao;
import app.contest.ContestCountryDaoImpl;
import app.contest.ContestCountryUnreadFeedDao;
import app.contest.ContestCountryUnreadFeedDaoImpl;
import app.contest.ContestFeedDao;
import app.contest.ContestDao;
import app.contest.ContestPeriodBaseDao;
import app.contest.ContestPeriodDaoImpl;
import app.contest.ContestPeriodDao;
import app.contest.ContestUserMarkDaoImpl;

/**
 * The concrete database class that Room asks for its open helper, invalidation tracker, clearing
 * logic and migration lists. It caches one instance per DAO type in the volatile fields below.
 */
@SuppressWarnings("unchecked")
public final class ContestsDatabase_Impl extends ContestsDatabase {
  /**
   * Cached object returned by thumbUpDao(). It is null until the first call and is then set once
   * under the lock. It is volatile so that a thread reading it outside the lock sees a fully built
   * object.
   */
  public volatile ContestCountryUnreadFeedDao contestCountryUnreadFeedDao;

  /**
   * Cache for leaderboardDao(), filled once in the same way.
   */
  public volatile ContestCategoryDao contestCountryCategoryDao;

  /**
   * Cache for contestDao(), filled once in the same way.
   */
  public volatile ContestCountryDao contestCountryDao;

  /**
   * Cache for rankingDao(), filled once in the same way.
   */
  public volatile ContestFeedDao contestDao;

  /**
   * Cache for trophyDao(), filled once in the same way.
   */
  public volatile CategoryAttributeDao contestCountryCategoryAttributeDao;

  /**
   * Cache for participantDao(), filled once in the same way.
   */
  public volatile AttributeValueDao contestCountryCategoryAttributeValueDao;

  /**
   * Cache for placeDao(), filled once in the same way.
   */
  public volatile ContestPeriodBaseDao contestPeriodDao;

  /**
   * Cache for lengthDao(), filled once in the same way.
   */
  public volatile ContestPeriodDao contestUserMarkDao;

  /**
   * Builds the SQLite open helper that Room uses for its connections. The RoomOpenHelper callback
   * carries the schema: its delegate creates, drops and validates the tables. The first string
   * after the delegate is the identity hash, which must equal the value createAllTables writes
   * into room_master_table. The second is an alternative hash that is also accepted when the
   * stored identity is checked.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 5 given to the delegate is the schema version this layout describes. A file at a lower
    // version is migrated and then checked by onValidateSchema before use.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      // Runs on a brand-new database and after a destructive reset. It creates every table with
      // its indexes, then the two views that read from them, then the master row that fixes the
      // identity hash.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // contests is the root of the tree: every other table references its integer id, either
        // directly or through contest_countries. Dates are stored as TEXT, so any SQL comparison
        // on them is a string comparison.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contests` (`id` INTEGER NOT NULL, `default_name` TEXT NOT NULL, `agreement_code` TEXT NOT NULL, `starts_on` TEXT NOT NULL, `ends_on` TEXT NOT NULL, `publication_starts_on` TEXT NOT NULL, `publication_ends_on` TEXT NOT NULL, `items_per_user_allowed` INTEGER NOT NULL, `leaderboard_time_grain` TEXT NOT NULL, `show_all_users_list` INTEGER NOT NULL, `updated_on` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // This unique index repeats the uniqueness the primary key already gives. It is still part
        // of the expected schema, and onValidateSchema looks for it by name.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_contests_id` ON `contests` (`id`)");
        // Each country row belongs to one contest. ON DELETE CASCADE removes a contest's countries
        // when the contest is deleted, and ON UPDATE CASCADE rewrites contest_id when the contest
        // id changes. Neither fires unless onOpen has turned foreign keys on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contest_countries` (`id` TEXT NOT NULL, `country_code` TEXT NOT NULL, `contest_id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`contest_id`) REFERENCES `contests`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_contest_countries_id` ON `contest_countries` (`id`)");
        // A non-unique index on the foreign-key column, so finding a contest's countries, and
        // cascading to them, does not scan the whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contest_countries_contest_id` ON `contest_countries` (`contest_id`)");
        // Categories hang off a country by its TEXT id. This is the next link of the cascade
        // chain: deleting one contest removes its countries, then their categories, then the
        // attributes and values below them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contest_country_categories` (`id` TEXT NOT NULL, `default_name` TEXT NOT NULL, `order_by_attribute` TEXT NOT NULL, `contest_country_id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`contest_country_id`) REFERENCES `contest_countries`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_contest_country_categories_id` ON `contest_country_categories` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contest_country_categories_contest_country_id` ON `contest_country_categories` (`contest_country_id`)");
        // Attributes belong to a category. A category id change cascades down into this table, and
        // so does deleting the category.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contest_country_category_attributes` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `contest_country_category_id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`contest_country_category_id`) REFERENCES `contest_country_categories`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_contest_country_category_attributes_id` ON `contest_country_category_attributes` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contest_country_category_attributes_contest_country_category_id` ON `contest_country_category_attributes` (`contest_country_category_id`)");
        // The leaf of the chain: each value belongs to one attribute and disappears with it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contest_country_category_attribute_values` (`id` TEXT NOT NULL, `value` TEXT NOT NULL, `contest_country_category_attribute_id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`contest_country_category_attribute_id`) REFERENCES `contest_country_category_attributes`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_contest_country_category_attribute_values_id` ON `contest_country_category_attribute_values` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contest_country_category_attribute_values_contest_country_category_attribute_id` ON `contest_country_category_attribute_values` (`contest_country_category_attribute_id`)");
        // Periods reference contests directly. They cascade with their contest but have no link to
        // countries.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contest_periods` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `starts_on` TEXT NOT NULL, `ends_on` TEXT NOT NULL, `contest_id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`contest_id`) REFERENCES `contests`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_contest_periods_id` ON `contest_periods` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contest_periods_contest_id` ON `contest_periods` (`contest_id`)");
        // The composite key allows one mark per pair of doc_id and contest_id, so the same doc_id
        // may appear once for each contest. Deleting a contest cascades here. ON UPDATE is NO
        // ACTION, so with foreign keys on, changing a contest id that marks still reference raises
        // a constraint error instead of rewriting the marks.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contest_user_marks` (`doc_id` TEXT NOT NULL, `contest_id` INTEGER NOT NULL, PRIMARY KEY(`doc_id`, `contest_id`), FOREIGN KEY(`contest_id`) REFERENCES `contests`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contest_user_marks_contest_id` ON `contest_user_marks` (`contest_id`)");
        // Keyed by contest and country, so each country of a contest has at most one unread-feed
        // row. Both foreign keys cascade on delete but take no action on update.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contest_country_unread_feed` (`contest_id` INTEGER NOT NULL, `contest_country_id` TEXT NOT NULL, `marks_count_time_from` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`contest_id`, `contest_country_id`), FOREIGN KEY(`contest_id`) REFERENCES `contests`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`contest_country_id`) REFERENCES `contest_countries`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contest_country_unread_feed_contest_id` ON `contest_country_unread_feed` (`contest_id`)");
        // Flattens the category tree into one row per combination of category, attribute and
        // value. Category is the driving table of the LEFT JOINs, so a category with no attributes
        // still yields one row, with attributeName and attributeValue null. A category with two
        // attributes of three values each yields six rows.
        _db.execSQL("CREATE VIEW `joint_contest_categories_view` AS SELECT\n"
                + "      Contest.id as contestId,\n"
                + "      Category.default_name as name, \n"
                + "      Category.order_by_attribute as orderByAttribute, \n"
                + "      Country.country_code as countryCode,\n"
                + "      Attribute.name as attributeName,\n"
                + "      AttributeValue.value as attributeValue\n"
                + "    FROM\n"
                + "      contest_country_categories as Category\n"
                + "      LEFT JOIN contest_countries as Country ON Country.id = Category.contest_country_id\n"
                + "      LEFT JOIN contests as Contest ON Country.contest_id = Contest.id\n"
                + "      LEFT JOIN contest_country_category_attributes AS Attribute ON Attribute.contest_country_category_id = Category.id\n"
                + "      LEFT JOIN contest_country_category_attribute_values as AttributeValue ON Attribute.id = AttributeValue.contest_country_category_attribute_id");
        // One row per unread-feed row, with the contest id and the country code added. Both joins
        // match on primary keys, so they can never multiply rows.
        _db.execSQL("CREATE VIEW `contest_country_unread_feed_view` AS SELECT\n"
                + "      Contest.id as contestId,\n"
                + "      Country.country_code as countryCode,\n"
                + "      UnreadFeed.count as count,\n"
                + "      UnreadFeed.marks_count_time_from as time\n"
                + "    FROM\n"
                + "      contest_country_unread_feed as UnreadFeed\n"
                + "      LEFT JOIN contests as Contest ON Contest.id = UnreadFeed.contest_id\n"
                + "      LEFT JOIN contest_countries as Country ON Country.id = UnreadFeed.contest_country_id");
        // room_master_table holds a single row whose stored hash Room compares with the helper's
        // identity hash when the file is opened. A mismatch means the file holds a different
        // schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the row with id 42 instead of adding a second one, so the
        // table stays at one row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ab151ea9a9764a2ef87604ace3f7e6d3')");
      }

      // Used for destructive migration. It drops every table and view, then notifies each
      // registered callback so it can react to the wipe. The null check covers a builder that
      // registered no callbacks.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `contests`");
        _db.execSQL("DROP TABLE IF EXISTS `contest_countries`");
        _db.execSQL("DROP TABLE IF EXISTS `contest_country_categories`");
        _db.execSQL("DROP TABLE IF EXISTS `contest_country_category_attributes`");
        _db.execSQL("DROP TABLE IF EXISTS `contest_country_category_attribute_values`");
        _db.execSQL("DROP TABLE IF EXISTS `contest_periods`");
        _db.execSQL("DROP TABLE IF EXISTS `contest_user_marks`");
        _db.execSQL("DROP TABLE IF EXISTS `contest_country_unread_feed`");
        _db.execSQL("DROP VIEW IF EXISTS `joint_contest_categories_view`");
        _db.execSQL("DROP VIEW IF EXISTS `contest_country_unread_feed_view`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Room calls this after createAllTables on a new file. It only forwards to the builder's
      // callbacks, which therefore see the full schema already in place.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, in this order: store the connection for the base class, enable foreign
      // keys, start the invalidation tracker, then notify the callbacks.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the tracker's bookkeeping on this connection before any callback can write
        // through it.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes FTS sync triggers before migrations run. This schema creates no FTS tables, so it
      // has no triggers of its own to remove.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: nothing has to happen after migrations, and the schema is checked separately
      // in onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the live schema with the expected one, table by table in a fixed order. At the
      // first mismatch it returns a failed result, and it returns success only when all eight
      // tables and both views match. The Column arguments are the name, SQL type, NOT NULL flag,
      // position in the primary key (0 means not part of it), default value and origin.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 11 matches the column count of contests.
        final HashMap<String, TableInfo.Column> _columnsContests = new HashMap<String, TableInfo.Column>(11);
        _columnsContests.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContests.put("default_name", new TableInfo.Column("default_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContests.put("agreement_code", new TableInfo.Column("agreement_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContests.put("starts_on", new TableInfo.Column("starts_on", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContests.put("ends_on", new TableInfo.Column("ends_on", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContests.put("publication_starts_on", new TableInfo.Column("publication_starts_on", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContests.put("publication_ends_on", new TableInfo.Column("publication_ends_on", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContests.put("items_per_user_allowed", new TableInfo.Column("items_per_user_allowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContests.put("leaderboard_time_grain", new TableInfo.Column("leaderboard_time_grain", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContests.put("show_all_users_list", new TableInfo.Column("show_all_users_list", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContests.put("updated_on", new TableInfo.Column("updated_on", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // contests references no other table, so its foreign-key set is empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysContests = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContests = new HashSet<TableInfo.Index>(1);
        _indicesContests.add(new TableInfo.Index("index_contests_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoContests = new TableInfo("contests", _columnsContests, _foreignKeysContests, _indicesContests);
        // Reads the actual columns, foreign keys and indexes of the table from the open file.
        final TableInfo _existingContests = TableInfo.read(_db, "contests");
        // TableInfo equality covers columns, foreign keys and indexes, so an index missing from
        // the file is enough to fail here.
        if (! _infoContests.equals(_existingContests)) {
          // The message names the table and its entity class and prints both descriptions, so the
          // failure can be diagnosed from the log alone.
          return new RoomOpenHelper.ValidationResult(false, "contests(eu.eldenia.features.contests.data.database.ContestDatabaseEntity).\n"
                  + " Expected:\n" + _infoContests + "\n"
                  + " Found:\n" + _existingContests);
        }
        final HashMap<String, TableInfo.Column> _columnsContestCountries = new HashMap<String, TableInfo.Column>(3);
        _columnsContestCountries.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContestCountries.put("country_code", new TableInfo.Column("country_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContestCountries.put("contest_id", new TableInfo.Column("contest_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContestCountries = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey takes the referenced table, then the ON DELETE action, then the ON UPDATE
        // action, then the local and referenced columns. Both actions are CASCADE here, matching
        // the CREATE statement.
        _foreignKeysContestCountries.add(new TableInfo.ForeignKey("contests", "CASCADE", "CASCADE", Arrays.asList("contest_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesContestCountries = new HashSet<TableInfo.Index>(2);
        _indicesContestCountries.add(new TableInfo.Index("index_contest_countries_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        // false marks the contest_id index as non-unique, matching the plain CREATE INDEX.
        _indicesContestCountries.add(new TableInfo.Index("index_contest_countries_contest_id", false, Arrays.asList("contest_id"), Arrays.asList("ASC")));
        final TableInfo _infoContestCountries = new TableInfo("contest_countries", _columnsContestCountries, _foreignKeysContestCountries, _indicesContestCountries);
        final TableInfo _existingContestCountries = TableInfo.read(_db, "contest_countries");
        if (! _infoContestCountries.equals(_existingContestCountries)) {
          return new RoomOpenHelper.ValidationResult(false, "contest_countries(eu.eldenia.features.contests.data.database.ContestCountryDatabaseEntity).\n"
                  + " Expected:\n" + _infoContestCountries + "\n"
                  + " Found:\n" + _existingContestCountries);
        }
        final HashMap<String, TableInfo.Column> _columnsContestCountryCategories = new HashMap<String, TableInfo.Column>(4);
        _columnsContestCountryCategories.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContestCountryCategories.put("default_name", new TableInfo.Column("default_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContestCountryCategories.put("order_by_attribute", new TableInfo.Column("order_by_attribute", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContestCountryCategories.put("contest_country_id", new TableInfo.Column("contest_country_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContestCountryCategories = new HashSet<TableInfo.ForeignKey>(1);
        // Categories point at contest_countries, with CASCADE for both delete and update.
        _foreignKeysContestCountryCategories.add(new TableInfo.ForeignKey("contest_countries", "CASCADE", "CASCADE", Arrays.asList("contest_country_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesContestCountryCategories = new HashSet<TableInfo.Index>(2);
        _indicesContestCountryCategories.add(new TableInfo.Index("index_contest_country_categories_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesContestCountryCategories.add(new TableInfo.Index("index_contest_country_categories_contest_country_id", false, Arrays.asList("contest_country_id"), Arrays.asList("ASC")));
        final TableInfo _infoContestCountryCategories = new TableInfo("contest_country_categories", _columnsContestCountryCategories, _foreignKeysContestCountryCategories, _indicesContestCountryCategories);
        final TableInfo _existingContestCountryCategories = TableInfo.read(_db, "contest_country_categories");
        if (! _infoContestCountryCategories.equals(_existingContestCountryCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "contest_country_categories(eu.eldenia.features.contests.data.database.ContestCountryCategoryDatabaseEntity).\n"
                  + " Expected:\n" + _infoContestCountryCategories + "\n"
                  + " Found:\n" + _existingContestCountryCategories);
        }
        final HashMap<String, TableInfo.Column> _columnsContestCountryCategoryAttributes = new HashMap<String, TableInfo.Column>(3);
        _columnsContestCountryCategoryAttributes.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContestCountryCategoryAttributes.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContestCountryCategoryAttributes.put("contest_country_category_id", new TableInfo.Column("contest_country_category_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContestCountryCategoryAttributes = new HashSet<TableInfo.ForeignKey>(1);
        // Attributes point at contest_country_categories, with CASCADE both ways.
        _foreignKeysContestCountryCategoryAttributes.add(new TableInfo.ForeignKey("contest_country_categories", "CASCADE", "CASCADE", Arrays.asList("contest_country_category_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesContestCountryCategoryAttributes = new HashSet<TableInfo.Index>(2);
        _indicesContestCountryCategoryAttributes.add(new TableInfo.Index("index_contest_country_category_attributes_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesContestCountryCategoryAttributes.add(new TableInfo.Index("index_contest_country_category_attributes_contest_country_category_id", false, Arrays.asList("contest_country_category_id"), Arrays.asList("ASC")));
        final TableInfo _infoContestCountryCategoryAttributes = new TableInfo("contest_country_category_attributes", _columnsContestCountryCategoryAttributes, _foreignKeysContestCountryCategoryAttributes, _indicesContestCountryCategoryAttributes);
        final TableInfo _existingContestCountryCategoryAttributes = TableInfo.read(_db, "contest_country_category_attributes");
        if (! _infoContestCountryCategoryAttributes.equals(_existingContestCountryCategoryAttributes)) {
          return new RoomOpenHelper.ValidationResult(false, "contest_country_category_attributes(eu.eldenia.features.contests.data.database.ContestCountryCategoryAttributeDatabaseEntity).\n"
                  + " Expected:\n" + _infoContestCountryCategoryAttributes + "\n"
                  + " Found:\n" + _existingContestCountryCategoryAttributes);
        }
        final HashMap<String, TableInfo.Column> _columnsContestCountryCategoryAttributeValues = new HashMap<String, TableInfo.Column>(3);
        _columnsContestCountryCategoryAttributeValues.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContestCountryCategoryAttributeValues.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContestCountryCategoryAttributeValues.put("contest_country_category_attribute_id", new TableInfo.Column("contest_country_category_attribute_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContestCountryCategoryAttributeValues = new HashSet<TableInfo.ForeignKey>(1);
        // Values point at contest_country_category_attributes, with CASCADE both ways.
        _foreignKeysContestCountryCategoryAttributeValues.add(new TableInfo.ForeignKey("contest_country_category_attributes", "CASCADE", "CASCADE", Arrays.asList("contest_country_category_attribute_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesContestCountryCategoryAttributeValues = new HashSet<TableInfo.Index>(2);
        _indicesContestCountryCategoryAttributeValues.add(new TableInfo.Index("index_contest_country_category_attribute_values_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesContestCountryCategoryAttributeValues.add(new TableInfo.Index("index_contest_country_category_attribute_values_contest_country_category_attribute_id", false, Arrays.asList("contest_country_category_attribute_id"), Arrays.asList("ASC")));
        final TableInfo _infoContestCountryCategoryAttributeValues = new TableInfo("contest_country_category_attribute_values", _columnsContestCountryCategoryAttributeValues, _foreignKeysContestCountryCategoryAttributeValues, _indicesContestCountryCategoryAttributeValues);
        final TableInfo _existingContestCountryCategoryAttributeValues = TableInfo.read(_db, "contest_country_category_attribute_values");
        if (! _infoContestCountryCategoryAttributeValues.equals(_existingContestCountryCategoryAttributeValues)) {
          return new RoomOpenHelper.ValidationResult(false, "contest_country_category_attribute_values(eu.eldenia.features.contests.data.database.ContestCountryCategoryAttributeValueDatabaseEntity).\n"
                  + " Expected:\n" + _infoContestCountryCategoryAttributeValues + "\n"
                  + " Found:\n" + _existingContestCountryCategoryAttributeValues);
        }
        final HashMap<String, TableInfo.Column> _columnsContestPeriods = new HashMap<String, TableInfo.Column>(5);
        _columnsContestPeriods.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContestPeriods.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContestPeriods.put("starts_on", new TableInfo.Column("starts_on", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContestPeriods.put("ends_on", new TableInfo.Column("ends_on", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContestPeriods.put("contest_id", new TableInfo.Column("contest_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContestPeriods = new HashSet<TableInfo.ForeignKey>(1);
        // Periods point straight at contests, as created.
        _foreignKeysContestPeriods.add(new TableInfo.ForeignKey("contests", "CASCADE", "CASCADE", Arrays.asList("contest_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesContestPeriods = new HashSet<TableInfo.Index>(2);
        _indicesContestPeriods.add(new TableInfo.Index("index_contest_periods_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesContestPeriods.add(new TableInfo.Index("index_contest_periods_contest_id", false, Arrays.asList("contest_id"), Arrays.asList("ASC")));
        final TableInfo _infoContestPeriods = new TableInfo("contest_periods", _columnsContestPeriods, _foreignKeysContestPeriods, _indicesContestPeriods);
        final TableInfo _existingContestPeriods = TableInfo.read(_db, "contest_periods");
        if (! _infoContestPeriods.equals(_existingContestPeriods)) {
          return new RoomOpenHelper.ValidationResult(false, "contest_periods(eu.eldenia.features.contests.data.database.ContestPeriodDatabaseEntity).\n"
                  + " Expected:\n" + _infoContestPeriods + "\n"
                  + " Found:\n" + _existingContestPeriods);
        }
        final HashMap<String, TableInfo.Column> _columnsContestUserMarks = new HashMap<String, TableInfo.Column>(2);
        // doc_id is key position 1 and contest_id position 2, mirroring PRIMARY KEY(doc_id,
        // contest_id). Swapping the two numbers would fail against a file built by
        // createAllTables.
        _columnsContestUserMarks.put("doc_id", new TableInfo.Column("doc_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContestUserMarks.put("contest_id", new TableInfo.Column("contest_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContestUserMarks = new HashSet<TableInfo.ForeignKey>(1);
        // The actions read as CASCADE on delete and NO ACTION on update, in that argument order,
        // as created.
        _foreignKeysContestUserMarks.add(new TableInfo.ForeignKey("contests", "CASCADE", "NO ACTION", Arrays.asList("contest_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesContestUserMarks = new HashSet<TableInfo.Index>(1);
        _indicesContestUserMarks.add(new TableInfo.Index("index_contest_user_marks_contest_id", false, Arrays.asList("contest_id"), Arrays.asList("ASC")));
        final TableInfo _infoContestUserMarks = new TableInfo("contest_user_marks", _columnsContestUserMarks, _foreignKeysContestUserMarks, _indicesContestUserMarks);
        final TableInfo _existingContestUserMarks = TableInfo.read(_db, "contest_user_marks");
        if (! _infoContestUserMarks.equals(_existingContestUserMarks)) {
          return new RoomOpenHelper.ValidationResult(false, "contest_user_marks(eu.eldenia.features.contests.data.database.ContestUserMarkDatabaseEntity).\n"
                  + " Expected:\n" + _infoContestUserMarks + "\n"
                  + " Found:\n" + _existingContestUserMarks);
        }
        final HashMap<String, TableInfo.Column> _columnsContestCountryUnreadFeed = new HashMap<String, TableInfo.Column>(4);
        // Positions 1 and 2 here follow the key order contest_id, then contest_country_id.
        _columnsContestCountryUnreadFeed.put("contest_id", new TableInfo.Column("contest_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContestCountryUnreadFeed.put("contest_country_id", new TableInfo.Column("contest_country_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContestCountryUnreadFeed.put("marks_count_time_from", new TableInfo.Column("marks_count_time_from", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContestCountryUnreadFeed.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContestCountryUnreadFeed = new HashSet<TableInfo.ForeignKey>(2);
        // Both foreign keys of the unread feed use CASCADE on delete and NO ACTION on update.
        _foreignKeysContestCountryUnreadFeed.add(new TableInfo.ForeignKey("contests", "CASCADE", "NO ACTION", Arrays.asList("contest_id"), Arrays.asList("id")));
        _foreignKeysContestCountryUnreadFeed.add(new TableInfo.ForeignKey("contest_countries", "CASCADE", "NO ACTION", Arrays.asList("contest_country_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesContestCountryUnreadFeed = new HashSet<TableInfo.Index>(1);
        _indicesContestCountryUnreadFeed.add(new TableInfo.Index("index_contest_country_unread_feed_contest_id", false, Arrays.asList("contest_id"), Arrays.asList("ASC")));
        final TableInfo _infoContestCountryUnreadFeed = new TableInfo("contest_country_unread_feed", _columnsContestCountryUnreadFeed, _foreignKeysContestCountryUnreadFeed, _indicesContestCountryUnreadFeed);
        final TableInfo _existingContestCountryUnreadFeed = TableInfo.read(_db, "contest_country_unread_feed");
        if (! _infoContestCountryUnreadFeed.equals(_existingContestCountryUnreadFeed)) {
          return new RoomOpenHelper.ValidationResult(false, "contest_country_unread_feed(eu.eldenia.features.contests.data.database.ContestCountryUnreadFeedEntity).\n"
                  + " Expected:\n" + _infoContestCountryUnreadFeed + "\n"
                  + " Found:\n" + _existingContestCountryUnreadFeed);
        }
        // A view is checked by its name and SQL text alone, so this string must stay
        // character-for-character equal to the one in createAllTables, spaces and line breaks
        // included. The view's columns are not compared.
        final ViewInfo _viewJointContestCategoriesView = new ViewInfo("joint_contest_categories_view", "CREATE VIEW `joint_contest_categories_view` AS SELECT\n"
                + "      Contest.id as contestId,\n"
                + "      Category.default_name as name, \n"
                + "      Category.order_by_attribute as orderByAttribute, \n"
                + "      Country.country_code as countryCode,\n"
                + "      Attribute.name as attributeName,\n"
                + "      AttributeValue.value as attributeValue\n"
                + "    FROM\n"
                + "      contest_country_categories as Category\n"
                + "      LEFT JOIN contest_countries as Country ON Country.id = Category.contest_country_id\n"
                + "      LEFT JOIN contests as Contest ON Country.contest_id = Contest.id\n"
                + "      LEFT JOIN contest_country_category_attributes AS Attribute ON Attribute.contest_country_category_id = Category.id\n"
                + "      LEFT JOIN contest_country_category_attribute_values as AttributeValue ON Attribute.id = AttributeValue.contest_country_category_attribute_id");
        final ViewInfo _existingJointContestCategoriesView = ViewInfo.read(_db, "joint_contest_categories_view");
        if (! _viewJointContestCategoriesView.equals(_existingJointContestCategoriesView)) {
          return new RoomOpenHelper.ValidationResult(false, "joint_contest_categories_view(eu.eldenia.features.contests.data.database.ContestCategory).\n"
                  + " Expected:\n" + _viewJointContestCategoriesView + "\n"
                  + " Found:\n" + _existingJointContestCategoriesView);
        }
        // The same exact-text rule applies to the second view.
        final ViewInfo _viewContestCountryUnreadFeedView = new ViewInfo("contest_country_unread_feed_view", "CREATE VIEW `contest_country_unread_feed_view` AS SELECT\n"
                + "      Contest.id as contestId,\n"
                + "      Country.country_code as countryCode,\n"
                + "      UnreadFeed.count as count,\n"
                + "      UnreadFeed.marks_count_time_from as time\n"
                + "    FROM\n"
                + "      contest_country_unread_feed as UnreadFeed\n"
                + "      LEFT JOIN contests as Contest ON Contest.id = UnreadFeed.contest_id\n"
                + "      LEFT JOIN contest_countries as Country ON Country.id = UnreadFeed.contest_country_id");
        final ViewInfo _existingContestCountryUnreadFeedView = ViewInfo.read(_db, "contest_country_unread_feed_view");
        if (! _viewContestCountryUnreadFeedView.equals(_existingContestCountryUnreadFeedView)) {
          return new RoomOpenHelper.ValidationResult(false, "contest_country_unread_feed_view(eu.eldenia.features.contests.data.database.ContestCountryUnreadFeed).\n"
                  + " Expected:\n" + _viewContestCountryUnreadFeedView + "\n"
                  + " Found:\n" + _existingContestCountryUnreadFeedView);
        }
        // Reached only when every table and view matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ab151ea9a9764a2ef87604ace3f7e6d3", "d66cc2db1478fa300b90f55e883c1096");
    // The helper configuration carries the builder's context, the database file name and the Room
    // callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    // The factory comes from the builder's configuration, so whichever SupportSQLiteOpenHelper
    // implementation it supplies is the one Room talks to.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the tables Room watches for changes and the tables each view depends on. For example, a
   * write to contests invalidates observers of both views. A write to contest_periods invalidates
   * neither view but still notifies observers of that table. The shadow-table map is empty because
   * no table here has FTS shadows.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Each view is mapped to the tables it reads from.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(2);
    // The five tables that joint_contest_categories_view joins. Adding a join to the view without
    // adding its table here would leave the view's observers unaware of writes to that table.
    HashSet<String> _tables = new HashSet<String>(5);
    _tables.add("contest_country_categories");
    _tables.add("contest_countries");
    _tables.add("contests");
    _tables.add("contest_country_category_attributes");
    _tables.add("contest_country_category_attribute_values");
    _viewTables.put("joint_contest_categories_view", _tables);
    // A fresh set for the second view, so the first view's dependencies are not mixed into it.
    _tables = new HashSet<String>(3);
    _tables.add("contest_country_unread_feed");
    _tables.add("contests");
    _tables.add("contest_countries");
    _viewTables.put("contest_country_unread_feed_view", _tables);
    // The varargs list names all eight tables as observable. A table left out of it could not be
    // observed at all.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "contests","contest_countries","contest_country_categories","contest_country_category_attributes","contest_country_category_attribute_values","contest_periods","contest_user_marks","contest_country_unread_feed");
  }

  /**
   * Deletes every row from all eight tables in one transaction, then checkpoints the WAL and
   * compacts the file. It must not run on the main thread: assertNotMainThread throws there unless
   * the builder allowed main-thread queries.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign-key checks to commit, so deleting parents before children cannot fail
      // partway through. By commit every table is empty, so no violation remains.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // With foreign keys on, this delete already cascades into the tables that reference
      // contests, directly or through countries.
      _db.execSQL("DELETE FROM `contests`");
      _db.execSQL("DELETE FROM `contest_countries`");
      _db.execSQL("DELETE FROM `contest_country_categories`");
      _db.execSQL("DELETE FROM `contest_country_category_attributes`");
      _db.execSQL("DELETE FROM `contest_country_category_attribute_values`");
      _db.execSQL("DELETE FROM `contest_periods`");
      _db.execSQL("DELETE FROM `contest_user_marks`");
      _db.execSQL("DELETE FROM `contest_country_unread_feed`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached. An exception partway
      // through therefore rolls back and leaves every table as it was.
      super.endTransaction();
      // Forces a full WAL checkpoint so the deletions reach the main database file. The returned
      // cursor is closed at once, since only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. It is skipped when this call ran nested inside
      // a caller's transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO type returned by an accessor below to the type converters its implementation
   * needs. Each list comes from a static method on the class that accessor creates, and Room
   * checks these lists against the converters given to the builder.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ContestFeedDao.class, ContestDao.getRequiredConverters());
    _typeConvertersMap.put(ContestCountryDao.class, ContestCountryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ContestCategoryDao.class, ContestCategoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CategoryAttributeDao.class, CategoryAttributeDao_Impl.emptyAttributes());
    _typeConvertersMap.put(AttributeValueDao.class, CategoryAttributeValueDao.getRequiredConverters());
    _typeConvertersMap.put(ContestPeriodBaseDao.class, ContestPeriodDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ContestPeriodDao.class, ContestUserMarkDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ContestCountryUnreadFeedDao.class, ContestCountryUnreadFeedDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * No auto-migration specs are declared, so this set is always empty.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns four Migration objects. Room chooses among them by each migration's own start and end
   * versions to bring an older file up to the delegate's schema version. The spec map argument is
   * not read.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new ContestMigration1To2());
    _autoMigrations.add(new ContestMigration2To3());
    _autoMigrations.add(new ContestMigration3To4());
    _autoMigrations.add(new ContestMigration4To5());
    return _autoMigrations;
  }

  /**
   * Creates the DAO lazily with double-checked locking. The unlocked read serves every call after
   * the first. The second check under synchronized(this) means two threads racing on the first
   * call still build only one instance. The volatile field is what makes the unlocked read safe to
   * return.
   */
  @Override
  public ContestCountryUnreadFeedDao thumbUpDao() {
    if (contestCountryUnreadFeedDao != null) {
      return contestCountryUnreadFeedDao;
    } else {
      synchronized(this) {
        if(contestCountryUnreadFeedDao == null) {
          contestCountryUnreadFeedDao = new ContestCountryUnreadFeedDaoImpl(this);
        }
        return contestCountryUnreadFeedDao;
      }
    }
  }

  /**
   * Same double-checked pattern, caching a ContestCategoryDaoImpl built on this database.
   */
  @Override
  public ContestCategoryDao leaderboardDao() {
    if (contestCountryCategoryDao != null) {
      return contestCountryCategoryDao;
    } else {
      synchronized(this) {
        if(contestCountryCategoryDao == null) {
          contestCountryCategoryDao = new ContestCategoryDaoImpl(this);
        }
        return contestCountryCategoryDao;
      }
    }
  }

  /**
   * Same pattern again. Every accessor locks on this same database object, so first calls to
   * different accessors briefly wait on each other.
   */
  @Override
  public ContestCountryDao contestDao() {
    if (contestCountryDao != null) {
      return contestCountryDao;
    } else {
      synchronized(this) {
        if(contestCountryDao == null) {
          contestCountryDao = new ContestCountryDaoImpl(this);
        }
        return contestCountryDao;
      }
    }
  }

  /**
   * Same pattern, caching a ContestDao created with this database.
   */
  @Override
  public ContestFeedDao rankingDao() {
    if (contestDao != null) {
      return contestDao;
    } else {
      synchronized(this) {
        if(contestDao == null) {
          contestDao = new ContestDao(this);
        }
        return contestDao;
      }
    }
  }

  /**
   * Same pattern, caching a CategoryAttributeDao_Impl.
   */
  @Override
  public CategoryAttributeDao trophyDao() {
    if (contestCountryCategoryAttributeDao != null) {
      return contestCountryCategoryAttributeDao;
    } else {
      synchronized(this) {
        if(contestCountryCategoryAttributeDao == null) {
          contestCountryCategoryAttributeDao = new CategoryAttributeDao_Impl(this);
        }
        return contestCountryCategoryAttributeDao;
      }
    }
  }

  /**
   * Same pattern, caching a CategoryAttributeValueDao.
   */
  @Override
  public AttributeValueDao participantDao() {
    if (contestCountryCategoryAttributeValueDao != null) {
      return contestCountryCategoryAttributeValueDao;
    } else {
      synchronized(this) {
        if(contestCountryCategoryAttributeValueDao == null) {
          contestCountryCategoryAttributeValueDao = new CategoryAttributeValueDao(this);
        }
        return contestCountryCategoryAttributeValueDao;
      }
    }
  }

  /**
   * Same pattern, caching a ContestPeriodDaoImpl.
   */
  @Override
  public ContestPeriodBaseDao placeDao() {
    if (contestPeriodDao != null) {
      return contestPeriodDao;
    } else {
      synchronized(this) {
        if(contestPeriodDao == null) {
          contestPeriodDao = new ContestPeriodDaoImpl(this);
        }
        return contestPeriodDao;
      }
    }
  }

  /**
   * Same pattern, caching a ContestUserMarkDaoImpl. It is the last of the eight accessors, each
   * tied to one field above.
   */
  @Override
  public ContestPeriodDao lengthDao() {
    if (contestUserMarkDao != null) {
      return contestUserMarkDao;
    } else {
      synchronized(this) {
        if(contestUserMarkDao == null) {
          contestUserMarkDao = new ContestUserMarkDaoImpl(this);
        }
        return contestUserMarkDao;
      }
    }
  }
}
