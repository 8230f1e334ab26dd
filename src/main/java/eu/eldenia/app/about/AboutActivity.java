/*
 * Builds an about screen: a toolbar with a back arrow, a versioned title, and one label whose text
 * comes from three HTML-like string resources. populateContent extracts bold runs and list items
 * by regex, strips all tags, then finds each extracted phrase in the plain text and gives it a
 * bold or bullet span. View lookups go through the lazily filled cachedViews map, so they need
 * setContentView to have run first.
 */
package eu.eldenia.app.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import eu.eldenia.app.utils.base.BaseActivity;
import eu.eldenia.app.utils.view.BulletSpan;
import eu.eldenia.fishdeeper.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.sequences.SequencesKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class AboutActivity extends BaseActivity {
   public AboutActivity() {
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Must come before any view lookup, because the lookups need the inflated layout.
      this.setContentView(R.layout.activity_about);
      this.setSupportActionBar((Toolbar)this._$_findCachedViewById(eu.eldenia.app.R.id.toolbar));
      ActionBar actionBar = this.getSupportActionBar();
      if(actionBar != null) {
         // The title is shown in titleTextView instead, written by showVersionTitle.
         actionBar.setDisplayShowTitleEnabled(false);
      }

      this.showVersionTitle();
      this.populateContent();
      this.setupBackNavigation();
   }

   private final void showVersionTitle() {
      // Appends a fixed version suffix to the localized label, so a label of About becomes About
      // v(1.11.3).
      String title = this.getString(R.string.navigation_about) + " v(1.11.3)";
      TextView titleTextView = (TextView)this._$_findCachedViewById(eu.eldenia.app.R.id.titleTextView);
      titleTextView.setText((CharSequence)title);
   }

   private final void setupBackNavigation() {
      ((Toolbar)this._$_findCachedViewById(eu.eldenia.app.R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            AboutActivity.this.onBackPressed();
         }
      });
   }

   private final void populateContent() {
      Iterable paragraphs = CollectionsKt.listOf(new String[]{this.getString(R.string.about_intro), this.getString(R.string.about_fish_deeper_features), this.getString(R.string.about_support)});
      Collection collected = new ArrayList();
      Iterator iterator = paragraphs.iterator();

      while(iterator.hasNext()) {
         String paragraph = (String)iterator.next();
         // The lookarounds leave the tags out of the match, and the lazy +? stops at the first
         // closing tag, so <b>A</b> x <b>B</b> yields A and B rather than one run.
         CollectionsKt.addAll(collected, this.findMatches(paragraph, "(?<=(<b>))(\\w|\\d|\\W)+?(?=(<\\/b>))"));
      }

      List boldTexts = (List)collected;
      collected = new ArrayList();
      iterator = paragraphs.iterator();

      while(iterator.hasNext()) {
         String paragraph = (String)iterator.next();
         // An item runs up to the next <li> or to the end of its own paragraph, since $ means end
         // of input here.
         CollectionsKt.addAll(collected, this.findMatches(paragraph, "(?<=(<li>))(\\w|\\d|\\W)+?(?=(<li>|$))"));
      }

      // A newline before each <li> starts every item on its own line once the tags are stripped.
      String text = StringsKt.replace(CollectionsKt.joinToString(paragraphs, "\n\n", "", "", -1, "...", null), "<li>", "\n<li>", false);
      Regex tagPattern = new Regex("<(\\w|\\d|\\W)+?>");
      // The bold and item texts were stripped with the same pattern, so they appear verbatim in
      // this text.
      text = tagPattern.replace(text, "");
      SpannableStringBuilder builder = new SpannableStringBuilder(text);
      Iterator partIterator = boldTexts.iterator();

      String part;
      while(partIterator.hasNext()) {
         part = (String)partIterator.next();
         this.applySpan(builder, part, new StyleSpan(1));
      }

      partIterator = collected.iterator();

      while(partIterator.hasNext()) {
         part = (String)partIterator.next();
         this.addBullet(builder, part);
      }

      AppCompatTextView label = (AppCompatTextView)this._$_findCachedViewById(eu.eldenia.app.R.id.label);
      label.setText((CharSequence)builder);
      label = (AppCompatTextView)this._$_findCachedViewById(eu.eldenia.app.R.id.label);
      label.setMovementMethod(LinkMovementMethod.getInstance());
   }

   private final void addBullet(SpannableStringBuilder builder, String text) {
      // The radius and gap are resource dimensions in pixels, and the bullet takes the label's
      // current text colour.
      int gapWidth = (int)this.getResources().getDimension(R.dimen.about_bullet_gap_width);
      AppCompatTextView label = (AppCompatTextView)this._$_findCachedViewById(eu.eldenia.app.R.id.label);
      int textColor = label.getCurrentTextColor();
      this.applySpan(builder, text, new BulletSpan((int)this.getResources().getDimension(R.dimen.about_bullet_radius), gapWidth, textColor));
   }

   private final void applySpan(SpannableStringBuilder builder, String text, Object span) {
      // Only the first occurrence gets the span, and a phrase that is not found is skipped; for
      // example, world in Hello world gives start 6 and end 11.
      int start = StringsKt.indexOf(builder, text, 0, false);
      int end = text.length() + start;
      if(start != -1) {
         // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge stays outside the span.
         builder.setSpan(span, start, end, 33);
      }

   }

   private final List<String> findMatches(String text, String pattern) {
      // Matches for which TagStripper returns null are dropped.
      return SequencesKt.toList(SequencesKt.mapNotNull(new Regex(pattern).findAll(text, 0), TagStripper.INSTANCE));
   }

   @Override
   public void _$_clearFindViewByIdCache() {
      if(this.cachedViews != null) {
         this.cachedViews.clear();
      }

   }

   @Override
   public View _$_findCachedViewById(int id) {
      if(this.cachedViews == null) {
         this.cachedViews = new HashMap();
      }

      View cached = (View)this.cachedViews.get(Integer.valueOf(id));
      View view = cached;
      // A null result is stored, but get returns null again on the next call, so the id is looked
      // up afresh.
      if(cached == null) {
         view = this.findViewById(id);
         this.cachedViews.put(Integer.valueOf(id), view);
      }

      return view;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final Intent createIntent(Context context) {
         // An explicit intent that targets this activity; the caller starts it.
         return new Intent(context, AboutActivity.class);
      }
   }


   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

   private HashMap cachedViews;
}
