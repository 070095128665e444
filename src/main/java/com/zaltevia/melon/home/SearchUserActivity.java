/*
 * Lets the user search for other users by name and start a chat from the results. A search runs on
 * each onStart, from the keyboard's search action and from the optional search button. Each run
 * clears the list and hides the prompt and empty views, then hands any non-empty text to the
 * SearchPresenter. The presenter answers through the ProfileListView methods: showProfileList
 * fills the cards, setProgressVisible toggles the spinner, setStartChatPromptVisible chooses
 * between a start-chat prompt, the empty state and the list, and openChatDetails opens a chat. The
 * query field keeps the last searched text and gates the prompt's click.
 */
package com.zaltevia.melon.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;
import butterknife.Optional;

import com.zaltevia.core.Item;
import com.zaltevia.core.View2;
import com.zaltevia.core.screens.ProfileListView;
import com.zaltevia.core.screens.SearchPresenter;
import com.zaltevia.core.screens.Profile;
import com.zaltevia.core.screens.ProfileListener;
import com.zaltevia.melon.AppConfig;
import com.zaltevia.melon.BaseActivity;
import com.zaltevia.melon.R;
import com.zaltevia.melon.card.CardAdapter;
import com.zaltevia.melon.card.CardBase;
import com.zaltevia.melon.card.TopSpacingDecoration;
import com.zaltevia.melon.chat.ChatDetailsActivity;
import com.zaltevia.melon.dagger.ActivityComponent;
import com.zaltevia.melon.home.card.ChatCard;
import com.zaltevia.melon.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchUserActivity extends BaseActivity implements ProfileListView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.search_user)
    EditText searchInput;

    @BindView(R.id.search_chat_prompt)
    TextView chatPrompt;

    @BindView(R.id.user_search_results)
    RecyclerView searchResults;

    @BindView(R.id.search_results_empty_view)
    LinearLayout emptyView;

    @BindView(R.id.search_progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.search_results_container)
    LinearLayout searchResultContainer;

    @BindView(R.id.search_recent)
    TextView recent;

    @BindView(R.id.clear_search)
    View clearButton;

    /**
     * Pixel gap between cards, set by the binding and read by setupResults.
     */
    @BindDimen(R.dimen.spacing_small)
    int dividerHeight;

    CardAdapter adapter;
    /**
     * Text of the most recent performSearch. onSearchPromptCLicked compares it with the field and
     * ignores a prompt whose text has been edited since.
     */
    CharSequence query;

    @Override
    public View2 getModel() {
        return getSearchView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user);
        // Binding must come before setupToolbar, which reads toolbar, and before setupResults,
        // which reads searchResults and dividerHeight.
        ButterKnife.bind(this);
        setupToolbar();
        setupResults();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reruns the search with the field's current text each time the activity becomes visible
        // again.
        performSearch();
    }

    private void setupResults() {
        adapter = new CardAdapter(new ArrayList<>());
        searchResults.setLayoutManager(new LinearLayoutManager(this));
        searchResults.addItemDecoration(new TopSpacingDecoration(dividerHeight));
        searchResults.setAdapter(adapter);
    }

    private void setupToolbar() {
        // Removes the inset between the navigation icon and the toolbar content; the action bar
        // title is hidden below.
        toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    public ProfileListView getSearchView() {
        return this;
    }

    @Override
    public void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public String getScreenName() {
        return "SEARCH_USER_SCREEN";
    }

    @OnEditorAction(R.id.search_user)
    boolean onActionGoClicked(TextView view, int actionId, KeyEvent event) {
        // Only the IME search action is consumed. Returning false for any other action leaves it
        // to the editor's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch();
            AppUtils.hideKeyboard(this);
            return true;
        }

        return false;
    }

    private void performSearch() {
        searchInput.clearFocus();
        // Old cards and prompts are cleared before the presenter answers, so results from a
        // previous query never sit beside the new one.
        adapter.clearCards();
        chatPrompt.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        // query holds a snapshot of the field's text at the time of the search.
        query = searchInput.getText().toString();
        // An empty field never reaches the presenter, which leaves the list empty and both the
        // prompt and empty views hidden.
        if (query != null && query.length() > 0 ) {
            ((SearchPresenter) getPresenter()).filter(query.toString());
        }
    }

    @Override
    public void setProgressVisible(boolean active) {
        if (active) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void openChatDetails(Bundle data) {
        Intent intent = new Intent(this, ChatDetailsActivity.class);
        intent.putExtras(data);
        startActivity(intent);
    }

    @Override
    public void showProfileList(List<Profile> items, ProfileListener login) {
        emptyView.setVisibility(View.GONE);
        setRecentVisible(true);
        final List<CardBase> cards = new ArrayList<>();
        for (Profile profile : items) {
            cards.add(new ChatCard(profile, login));
        }
        adapter.setCards(cards);
    }

    @Override
    public void setStartChatPromptVisible(boolean active) {
        if (active) {
            emptyView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            chatPrompt.setVisibility(View.VISIBLE);
            // The prompt is formatted from the raw field text and stored as spannable, so part of
            // it can be recoloured in place.
            chatPrompt.setText(getString(R.string.start_chat_with_USERNAME, searchInput.getText()), TextView.BufferType.SPANNABLE);
            ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.search_user_text_color));
            Spannable sbc = (Spannable) chatPrompt.getText();
            // Colours the first '@' in the prompt plus as many following characters as the field
            // holds. Example: with '@' at index 10 and field text 'abcd', the span covers indices
            // 10 to 15 with the end exclusive, that is '@' and four characters. With
            // INCLUSIVE_EXCLUSIVE, text inserted at the span's start takes the colour but text
            // appended at its end does not.
            if(sbc!=null && sbc.toString().contains("@")) {
                int start = sbc.toString().indexOf("@");
                sbc.setSpan(fcs, start, searchInput.getText().length() + start + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } else if (adapter.getItemCount() <= 0){
            showEmptyState();
        } else {
            emptyView.setVisibility(View.GONE);
            setRecentVisible(true);
            searchResults.setVisibility(View.VISIBLE);
            chatPrompt.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    public void showEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
        searchResults.setVisibility(View.GONE);
        setRecentVisible(false);
        chatPrompt.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    @OnClick(R.id.clear_search)
    void onClearSearchCLicked() {
        // setText("") also fires queryTextChanged, which hides the clear button under the PANDA
        // theme. The query snapshot keeps its previous value.
        searchInput.setText("");
        chatPrompt.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        chatPrompt.setVisibility(View.GONE);
        adapter.clearCards();
        setRecentVisible(false);
    }

    @OnClick(R.id.search_chat_prompt)
    void onSearchPromptCLicked() {
        // performSearch has already run in onStart, so query is non-null by the time the prompt
        // can be clicked. A chat starts only while the field still matches that search.
        if (query.toString().equals(searchInput.getText().toString())) {
            ((SearchPresenter) getPresenter()).startChatWithUsername(query.toString());
        }
    }

    @OnClick(R.id.search_button)
    @Optional
    void searchButtonClicked() {
        performSearch();
        AppUtils.hideKeyboard(this);
    }

    private void setRecentVisible(boolean active) {
        // The recent label is an optional binding and is null in layouts that lack it.
        if (recent != null) {
            recent.setVisibility(active ? View.VISIBLE : View.GONE);
        }
    }

    @OnTextChanged(R.id.search_user)
    public void queryTextChanged(CharSequence query) {
        // The clear button follows the text only under the PANDA theme; other themes leave it as
        // the layout set it.
        if (AppConfig.theme == Item.Theme.PANDA) {
            clearButton.setVisibility(TextUtils.isEmpty(query) ? View.GONE : View.VISIBLE);
        }
    }
}
