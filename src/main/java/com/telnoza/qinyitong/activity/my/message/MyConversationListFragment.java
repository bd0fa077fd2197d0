/*
 * Conversation list screen that shows every conversation, because shouldFilterConversation always
 * returns false; getList requests the RongIM conversation list and discards the result.
 */
package com.telnoza.qinyitong.activity.my.message;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

public class MyConversationListFragment extends ConversationListFragment {
    public static void getList () {
        RongIM.getInstance().getRongIMClient().getConversationList();
    }
    @Override
    public boolean shouldFilterConversation(Conversation.ConversationType conversationType, String targetId) {
        return false;
    }
}
