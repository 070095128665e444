/*
 * Lays out a row of featured-user cards: as many as the width allows, each followed by a
 * transparent spacer, plus an optional trailing "more" card. onMeasure works out a slot count from
 * the width, card size and spacing, and calls setUsers again whenever that count changes. setUsers
 * inflates each card, starts its image load, sends the shown ids to the analytics tracker and then
 * appends the more card. A tap on any card passes the card's index to the ItemClickListener.
 * setUsers must receive a list before the first measure, and setAnalyticsManager must be called
 * before any user is shown.
 */
package com.zaltevia.melon.home.widgets;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindDimen;
import butterknife.ButterKnife;

import c.a.a.a.c_2;

import com.bumptech.glide.d_2;
import com.bumptech.glide.g.g_2;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.app.analytics.events.FeaturedUsersVisibleEvent;
import com.zaltevia.core.Item;
import com.zaltevia.core.model.User;
import com.zaltevia.melon.AppConfig;
import com.zaltevia.melon.R;
import g.a.a_2;

import java.util.ArrayList;
import java.util.List;

public class ChainedView extends LinearLayout {
  /**
   * Card width, gap and corner radius in pixels, filled from dimension resources by
   * ButterKnife.bind in the constructor.
   */
  @BindDimen(R.dimen.featured_user_width) int userSize;
  @BindDimen(R.dimen.spacing_normal) int minSpacing;
  @BindDimen(R.dimen.featured_user_card_radius) int cornerRadius;
  /**
   * Slot count from the last measure pass. countVisibleUsers falls back to it while the view has
   * no width; it starts at 0, so a setUsers call before the first measure shows no user cards.
   */
  private int maxCount;
  private List<User> users;
  private ItemClickListener itemClickListener;
  private AnalyticsTracker analyticsManager;

  public ChainedView(Context context) {
    this(context, null);
  }

  public ChainedView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ChainedView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    ButterKnife.bind(this, this);
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    a_2.a("On Size changed");
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    a_2.a("On measure Width %d, padding %d", width - getPaddingLeft() - getPaddingRight(), getPaddingLeft());
    // The previous count is kept so children are rebuilt only when the fit changes. Example: 1080
    // px width, no padding, userSize 200 and minSpacing 40 give 1080 / 240 = 4 slots, minus 1 for
    // the more card = 3, then capped at the list size.
    int slots = maxCount;
    // Outside HONEY mode one slot is left for the "more" indicator
    maxCount = ((width - getPaddingLeft() - getPaddingRight()) / (userSize + minSpacing) - (isHoneyMode() ? 0 : 1));
    if (users.size() < maxCount) {
      maxCount = users.size();
    }
    // Children are rebuilt from a changed maxCount before the superclass measures them.
    if (maxCount != slots) setUsers(users);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * All children are removed first, so repeated calls never stack cards; the count comes from the
   * current width once laid out, else from maxCount.
   */
  public void setUsers(List<User> users) {
    this.users = users;
    removeAllViews();
    int count = countVisibleUsers(users);
    LayoutInflater inflater = LayoutInflater.from(getContext());
    List<String> visibleUserIds = new ArrayList<>();
    for (int i=0; i < count; i++) {
      ImageView profile = createUserView(inflater, i);

      g_2 options = new g_2()
          .a(R.drawable.profile_placeholder)
          .a(new com.bumptech.glide.c.d.a.g_2(getContext()));
      com.bumptech.glide.j builder = d_2.b(getContext())
          .a(users.get(i).getImageUrl());
      // Below Lollipop the options also get a transformation made from cornerRadius and 0 before
      // the load is started.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        builder = builder.a(options
            .a(new c_2(cornerRadius, 0)));
      }
      builder
          .a(options)
          .a(profile);
      // A transparent spacer with weight 1 follows every card, so leftover width is split evenly
      // and the children alternate card, spacer.
      LayoutParams params = new LayoutParams(
          LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      params.weight = 1;
      View spacer = new View(getContext()); spacer.setBackgroundColor(Color.TRANSPARENT);
      addView(spacer, params);
      visibleUserIds.add(users.get(i).getId());
    }
    // Nothing is tracked when no card is shown, for example before the first layout or on an empty
    // list.
    if (!visibleUserIds.isEmpty()) {
      FeaturedUsersVisibleEvent event = new FeaturedUsersVisibleEvent(visibleUserIds);
      analyticsManager.track(event);
    }
    addMoreIndicator(users, count, inflater);
  }

  public void addMoreIndicator(List<User> users, int count, LayoutInflater inflater) {
    // With 5 users and 3 slots the more card is added with tag 3, so tapping it reports the
    // position of the first hidden user. It gets no spacer after it.
    if (count < users.size() && !isHoneyMode()) {
      ImageView profile = createUserView(inflater, count);
      profile.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      d_2.b(getContext())
          .a(Integer.valueOf(R.drawable.more_ovals))
          .a(profile);
    }
  }

  public int countVisibleUsers(List<User> users) {
    int count;
    // getWidth() is 0 before the first layout, so the last measured maxCount is used. During
    // onMeasure a non-zero width here is the previous layout width, not the new measure spec.
    if (getWidth() > 0) {
      a_2.a("Width %d", getWidth());
      int width = getWidth() - getPaddingLeft() - getPaddingRight();

      if (isHoneyMode()) {
        count = width / (userSize + minSpacing);
      } else {
        // A very narrow width can make count negative; the loop in setUsers then adds no cards.
        count = width / (userSize + minSpacing) - 1;
      }
      if (users.size() < count) {
        count = users.size();
      }
      a_2.a("View Count %d", count);
    } else {
      count = maxCount;
      a_2.a("max View Count %d", count);
    }
    return count;
  }

  private ImageView createUserView(LayoutInflater inflater, int i) {
    View rootView = inflater.inflate(R.layout.card_featured_user, this, false);
    // The tag carries the card's list index, which the click handler reads back.
    rootView.setTag(i);
    rootView.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        int index = (int) v.getTag();
        // The listener is read at click time, so a listener set after the cards were built still
        // gets clicks.
        if (itemClickListener != null) {
          itemClickListener.onItemClick(index);
        }
      }
    });
    // The card is attached here, so in setUsers it is placed in the row before its spacer is
    // added.
    addView(rootView);
    return rootView.findViewById(R.id.featured_user_photo);
  }

  public ItemClickListener getOnItemClickListener() {
    return itemClickListener;
  }

  public void setOnItemClickListener(ItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public void setAnalyticsManager(AnalyticsTracker analyticsManager) {
    this.analyticsManager = analyticsManager;
  }

  private boolean isHoneyMode() {
    // The global theme is read on every call, so a theme change takes effect at the next measure
    // or setUsers.
    return AppConfig.theme == Item.Theme.HONEY;
  }

  public interface ItemClickListener {
    void onItemClick(int position);
  }
}
