/*
 * Hosts the agreements list screen. onCreate puts AgreementsListFragment into the activity's
 * content view on a fresh start. The companion's newIntent$app_release builds the explicit Intent
 * that launches this activity.
 */
package eu.eldenia.app.feature.accounts.agreements.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import eu.eldenia.core.presentation.activity.BaseActivity;

public final class AgreementsListActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list fragment is added only on first creation; the system restores it otherwise.
        if (savedInstanceState == null) {
            openAgreementsListView();
        }
    }

    /**
     * Adding the fragment to android.R.id.content places it in the activity's root content view,
     * so no layout file is set.
     */
    private void openAgreementsListView() {
        getSupportFragmentManager().beginTransaction()
                .setTransition(4097)
                .add(android.R.id.content, AgreementsListFragment.Companion.newInstance())
                .commit();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The intent carries no extras, and onCreate reads none, so the screen always starts with
         * the same list fragment.
         */
        public final Intent newIntent$app_release(final Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, AgreementsListActivity.class);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
