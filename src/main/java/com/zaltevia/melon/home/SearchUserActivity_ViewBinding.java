/*
 * Extends the base activity binding to connect SearchUserActivity's fields, editor callbacks and
 * click handlers to its content view. The search field carries three bindings at once: the
 * searchInput field, an editor-action listener and a text watcher. The other clickable views get
 * debouncing click listeners. The recent label and the search button are optional, and the divider
 * height resource is read last.
 */
package com.zaltevia.melon.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevia.melon.BaseActivity_ViewBinding;
import com.zaltevia.melon.R;

public class SearchUserActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchUserActivity target;

  private View searchUserView;

  private TextWatcher searchUserTextWatcher;

  private View chatPromptView;

  private View clearSearchView;

  private View searchButtonView;

  public SearchUserActivity_ViewBinding(SearchUserActivity target, View source) {
    // The base binding runs first, so fields declared on BaseActivity are set before this class
    // binds its own.
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The message names every binding that needs this view and appears in the exception if the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.search_user, "field 'searchInput', method 'onActionGoClicked', and method 'queryTextChanged'");
    // castView throws with the field's name if the view is not an EditText, so a wrong type fails
    // here during binding.
    target.searchInput = Utils.castView(view, R.id.search_user, "field 'searchInput'", EditText.class);
    searchUserView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The handler's boolean is passed back, so only the action that onActionGoClicked accepts
        // is consumed.
        return target.onActionGoClicked(v, actionId, event);
      }
    });
    searchUserTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards, passing the field's full current text as the query; the
        // other two callbacks stay empty.
        target.queryTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchUserTextWatcher);
    view = Utils.findRequiredView(source, R.id.search_chat_prompt, "field 'chatPrompt' and method 'onSearchPromptCLicked'");
    target.chatPrompt = Utils.castView(view, R.id.search_chat_prompt, "field 'chatPrompt'", TextView.class);
    chatPromptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchPromptCLicked();
      }
    });
    target.searchResults = Utils.findRequiredViewAsType(source, R.id.user_search_results, "field 'searchResults'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.search_results_empty_view, "field 'emptyView'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.search_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.searchResultContainer = Utils.findRequiredViewAsType(source, R.id.search_results_container, "field 'searchResultContainer'", LinearLayout.class);
    // Optional: recent stays null when the layout lacks it, and setRecentVisible checks for that.
    target.recent = Utils.findOptionalViewAsType(source, R.id.search_recent, "field 'recent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_search, "field 'clearButton' and method 'onClearSearchCLicked'");
    target.clearButton = view;
    clearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearSearchCLicked();
      }
    });
    // The search button is wired only if present; without it, searchButtonClicked is never called.
    View searchButton = source.findViewById(R.id.search_button);
    if (searchButton != null) {
      searchButtonView = searchButton;
      searchButtonView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.searchButtonClicked();
        }
      });
    }

    // getDimensionPixelSize converts the spacing to whole pixels for the TopSpacingDecoration that
    // setupResults creates.
    target.dividerHeight = source.getContext().getResources().getDimensionPixelSize(R.dimen.spacing_small);
  }
}
