/*
 * Stand-in for RongCloud IMKit's ConversationListFragment (a cloud IM service that can't be had
 * here): a plain list of the conversations kept by the RongIMClient stand-in, one row each with
 * its title and latest text; a tap opens the conversation.
 */
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

public class ConversationListFragment extends Fragment {
    private LinearLayout list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        return scroll;
    }

    @Override
    public void onResume() {
        super.onResume();
        list.removeAllViews();
        for (final Conversation c : RongIMClient.getInstance().getConversationList()) {
            if (shouldFilterConversation(c.getConversationType(), c.getTargetId())) continue;
            TextView row = new TextView(getContext());
            String text = c.getLatestMessage() != null && c.getLatestMessage().getContent() instanceof TextMessage
                    ? ((TextMessage) c.getLatestMessage().getContent()).getContent() : "";
            row.setText(c.getConversationTitle() + "\n" + text);
            row.setPadding(32, 24, 32, 24);
            row.setOnClickListener(v -> RongIM.getInstance().startConversation(getContext(), c.getConversationType(), c.getTargetId(), c.getConversationTitle()));
            list.addView(row);
        }
    }

    /** True leaves the conversation out of the list. */
    public boolean shouldFilterConversation(Conversation.ConversationType conversationType, String targetId) {
        return false;
    }
}
