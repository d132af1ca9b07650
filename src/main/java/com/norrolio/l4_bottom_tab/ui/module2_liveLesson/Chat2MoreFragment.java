/*
 * Chat room screen. onViewCreated creates the list adapter, wires the input row to the comment
 * dialog and joins the room named in the arguments, with this fragment as the message listener.
 * History from the join, incoming messages and the user's own sent messages all pass through
 * onReceived, so every row has the same format. The dialog's text reaches onComment, which sends
 * it and closes the dialog once the send succeeds.
 */
package com.norrolio.l4_bottom_tab.ui.module2_liveLesson;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.l3_common.util.AppHolder;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.support.dialog.MessageCommentDialog;
import com.rongyun.LiveKit;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

/**
 * "互动" tab of the group class: the chat room roomId (LiveKit), its messages as "sender：text"
 * rows, and the input through MessageCommentDialog. Leaves the room when destroyed.
 */
public class Chat2MoreFragment extends Fragment implements MessageCommentDialog.OnCommentCommitListener,
        RongIMClient.OnReceiveMessageListener {

    /**
     * Created in onViewCreated; rows are added only through onReceived.
     */
    private ArrayAdapter<String> mAdapter;

    public static Chat2MoreFragment newInstance(String roomId) {
        Chat2MoreFragment fragment = new Chat2MoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_2more, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1);
        ((ListView) view.findViewById(R.id.lv_chat)).setAdapter(mAdapter);
        view.findViewById(R.id.tv_chat_input).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown under the tag "comment", the same tag onComment uses to find and close it.
                MessageCommentDialog.newInstance().show(getChildFragmentManager(), "comment");
            }
        });
        // This fragment is registered as the listener for new messages. The history returned on
        // success is replayed through onReceived in the order given.
        LiveKit.joinChatRoom(getArguments().getString("roomId"), this, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> history) {
                for (Message message : history) {
                    onReceived(message);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // On failure there is only a toast: the list stays empty, yet the input row still
                // opens the dialog.
                ToastUtils.showShort("进入聊天室失败");
            }
        });
    }

    /**
     * Sends the dialog's text; once sent it shows in the list and the dialog closes.
     */
    @Override
    public void onComment(String comment) {
        LiveKit.sendMessage(comment, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
                onReceived(message);
                // The dialog is closed only after a send succeeds; on failure it stays open, so
                // the user can try again.
                DialogFragment dialog = (DialogFragment) getChildFragmentManager().findFragmentByTag("comment");
                // Null when the dialog is already gone, in which case there is nothing to close.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.showShort("发送失败");
            }
        });
    }

    /**
     * Adds a row; the own messages are shown as "我".
     */
    @Override
    public void onReceived(Message message) {
        // TextUtils.equals treats two nulls as equal. A row for the user's own message begins
        // "我：", and any other row begins with the sender id followed by "：".
        boolean own = TextUtils.equals(message.getSenderUserId(), AppHolder.getInstance().user.getId());
        mAdapter.add((own ? "我" : message.getSenderUserId()) + "：" + message.getContent());
    }

    @Override
    public void onDestroy() {
        // The room is left before the base teardown. This happens only in onDestroy, so the room
        // stays joined while the fragment lives, even without a view.
        LiveKit.quitChatRoom();
        super.onDestroy();
    }
}
