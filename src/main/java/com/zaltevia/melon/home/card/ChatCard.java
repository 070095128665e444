/*
 * Card for one chat row in a RecyclerView: createViewHolder inflates card_chat, and bindViewHolder
 * fills the holder from the card's Profile on each bind. Each view is driven by one Profile field:
 * name feeds the avatar image, avatarUrl the message text, email the title, verified the online
 * dot, followers the unread state, following the failure icon and joinedAt the relative timestamp.
 * A row click reports the card's data to its source.
 */
package com.zaltevia.melon.home.card;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.zaltevia.core.ChatType;
import com.zaltevia.core.model.MessageState;
import com.zaltevia.core.screens.Profile;
import com.zaltevia.core.screens.ProfileListener;
import com.zaltevia.melon.R;
import com.zaltevia.melon.card.CardBase;
import com.zaltevia.melon.utils.CircleCropTransformation;

import java.util.Calendar;
import java.util.Locale;

public class ChatCard extends CardBase<Profile, ProfileListener, ChatCard.ViewHolder> {
    public ChatCard(Profile profile, ProfileListener listener) {
        super(profile, listener, ChatType.CHAT);
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.card_chat, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(ViewHolder holder) {
        // The circle crop applies both to a loaded avatar and to the default image.
        RequestOptions requestOptions = new RequestOptions().transforms(new Transformation[]{new CircleCropTransformation(true)});
        // The bundled default avatar is requested as a thumbnail, so it shows while the main image
        // loads.
        RequestBuilder<Drawable> backgroundRequest = Glide.with(holder.itemView.getContext())
                .load(R.drawable.avatar_default_large);
        // A non-null name is used as the avatar's load source; a null one falls back to the
        // default drawable.
        if (getData().name != null) {
            Glide.with(holder.itemView.getContext()).load(getData().name).apply(requestOptions).thumbnail(backgroundRequest).into(holder.avatar);
        } else {
            // without an avatar the default image is loaded at the small avatar size
            int size = (int) holder.itemView.getContext().getResources().getDimension(R.dimen.avatar_size_small);
            Glide.with(holder.itemView.getContext()).load(R.drawable.avatar_default_large).apply(requestOptions.override(size, size)).thumbnail(backgroundRequest).into(holder.avatar);
        }
        // The message line shows the avatarUrl value, and the online dot is visible only when
        // verified is true and is removed from layout otherwise.
        holder.message.setText(getData().avatarUrl);
        holder.onlineIndicator.setVisibility(getData().verified ? View.VISIBLE : View.GONE);
        TextView name = holder.name;
        // The title changes only for a non-null, non-empty email; otherwise the TextView keeps the
        // text it already had.
        if (getData().email != null && !getData().email.isEmpty()) {
            name.setText(getData().email);
        }
        // show or hide unread indicator
        if (getData().followers > 0) {
            // With followers = 3 the unread icon appears and the timestamp uses primaryColor; with
            // 0 the icon is gone and the timestamp uses secondaryColor.
            holder.unreadIndicator.setVisibility(View.VISIBLE);
            holder.timestamp.setTextColor(holder.primaryColor);
        } else {
            holder.unreadIndicator.setVisibility(View.GONE);
            holder.timestamp.setTextColor(holder.secondaryColor);
        }
        holder.unreadIndicator.setVisibility(getData().followers > 0 ? View.VISIBLE : View.GONE);
        // only show if message status is sending failed.
        holder.lastMessageStatus.setVisibility(getData().following != MessageState.SENDING_FAILED.ordinal() ? View.GONE : View.VISIBLE);
        // With joinedAt null the timestamp text is left untouched.
        if (getData().joinedAt != null) {
            // The span is measured from joinedAt to the current time in milliseconds; Locale.US
            // does not change that instant, SECOND_IN_MILLIS lets a time 30 seconds back show in
            // seconds, and FORMAT_ABBREV_ALL shortens the words.
            CharSequence dateText = DateUtils.getRelativeTimeSpanString(
                    getData().joinedAt.getTime(),
                    Calendar.getInstance(Locale.US).getTime().getTime(), DateUtils.SECOND_IN_MILLIS,
                    DateUtils.FORMAT_ABBREV_ALL);
            holder.timestamp.setText(dateText);
        }
        // The listener replaces any earlier one on the recycled view and reads getData() when
        // clicked, not when bound.
        holder.itemView.setOnClickListener((v) -> getSource().onProfile(getData()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_name)
        public TextView name;

        @BindView(R.id.chat_message)
        public TextView message;

        @BindView(R.id.chat_timestamp)
        public TextView timestamp;

        @BindView(R.id.chat_avatar)
        public ImageView avatar;

        @BindView(R.id.new_message_indicator)
        public ImageView unreadIndicator;

        @BindView(R.id.chat_online_indicator)
        public ImageView onlineIndicator;

        @BindColor(R.color.text_primary)
        public int primaryColor;

        @BindColor(R.color.text_secondary)
        public int secondaryColor;

        /**
         * Package-private, unlike the other view fields, yet still reachable by the ViewBinding
         * class in the same package.
         */
        @BindView(R.id.last_message_status)
        ImageView lastMessageStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
