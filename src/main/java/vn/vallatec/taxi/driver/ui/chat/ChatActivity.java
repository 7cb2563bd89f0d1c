/*
 * Runs the chat screen between the driver and the client of the current request. The presenter
 * supplies cached ids and the language, loads stored history into the message list through
 * showData, and saves each message the socket confirms as sent. Sending text or an image adds the
 * message to the list at once, then sends it through SocketManager. Reply templates live in the
 * preference store. The suggestion adapter's add, edit and delete callbacks each read the stored
 * list, change it, write it back and rebuild the suggestion list. The isAtBottom flag links the
 * scroll listener to the data observer, so new messages scroll into view only when the user is
 * already at the end.
 */
package vn.vallatec.taxi.driver.ui.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.ChatSuggestModel;
import vn.vallatec.taxi.driver.data.models.events.ChatEvent;
import vn.vallatec.taxi.driver.data.storage.db.model.ChatMessageModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.ImageFilePath;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.NotificationServiceManager;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.socket.ChatSocketResponseListener;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;

/**
 * Acts as the MVP view for the chat presenter, and as the click and template-edit listener for its
 * own buttons and the suggestion adapter.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, ChatMessageSuggestionAdapter.OnChatMessageAddRemoveListener, ChatContract.View {

    @Inject
    public ChatContract.Presenter<ChatContract.View> presenter;

    /**
     * The injected instance is replaced in init by one built with the cached language, and that
     * one is attached to the list.
     */
    @Inject
    public ChatMessageAdapter chatAdapter;

    @Inject
    public ChatMessageSuggestionAdapter suggestAdapter;

    @Inject
    public DataManager dataManager;

    public RecyclerView rvChat;
    private RecyclerView rvSuggestMessage;
    private EditText etChat;
    private ImageView btSend;
    private ImageView btSendImage;
    private ImageView btSuggestMessage;
    /**
     * senderId is the driver id and receivedId the client id, both taken from the presenter's
     * cached data.
     */
    private String senderId, receivedId, receivedName, lang;
    /**
     * Used as a string both to load history and to filter incoming chat events to this request.
     */
    private int requestId;
    /**
     * The template picked most recently. It is cleared after each text send, so it is only matched
     * against the next message.
     */
    private ChatSuggestModel currentChatSuggest;
    /**
     * Starts false, so new messages do not auto-scroll until the user has scrolled the list at
     * least once.
     */
    private boolean isAtBottom = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Injection must come before onAttach and before any presenter call, since the presenter
        // field is null until then.
        getActivityComponent().inject(this);
        presenter.onAttach(this);
        receivedId = presenter.getCacheDataModel().getClientId();
        receivedName = presenter.getCacheDataModel().getClientName();
        // The screen closes when there is no client id while the socket is connected. With the
        // socket disconnected it stays open even without a client id.
        if (StringUtils.isEmpty(receivedId) && SocketManager.getInstance().isConnected()) {
            finish();
            return;
        }
        // Views are looked up in init before initData loads anything into them.
        init();
        initData();
    }


    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        lang = presenter.getCacheDataModel().getLanguage();
        setTitleHeader(receivedName);
        senderId = presenter.getCacheDataModel().getDriverId();
        requestId = presenter.getCacheDataModel().getRequestId();
        rvSuggestMessage = findViewById(R.id.rvSuggestMessage);
        rvChat = findViewById(R.id.rvChat);
        etChat = findViewById(R.id.etChat);
        btSend = findViewById(R.id.btSend);
        btSend.setOnClickListener(this);
        btSendImage = findViewById(R.id.btSendImage);
        btSendImage.setOnClickListener(this);
        btSuggestMessage = findViewById(R.id.btSuggestMessage);
        btSuggestMessage.setOnClickListener(this);
        etChat.setOnTouchListener((view, motionEvent) -> {
            if (rvSuggestMessage.getVisibility() != View.GONE)
                rvSuggestMessage.setVisibility(View.GONE);
            // Returning false lets the EditText still handle the touch for focus and cursor
            // placement.
            return false;
        });
        etChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send button shows only while there is text. The image button shows only
                // while the send button is hidden, and the early returns skip repeated updates
                // on each keystroke.
                if (editable.length() > 0) {
                    if (btSend.getVisibility() == View.VISIBLE) {
                        return;
                    } else {
                        btSend.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (btSend.getVisibility() == View.GONE) return;
                    btSend.setVisibility(View.GONE);
                }
                btSendImage.setVisibility(btSend.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });

        chatAdapter = new ChatMessageAdapter(lang);
        rvChat.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvChat.setLayoutManager(linearLayoutManager);
        rvChat.setAdapter(chatAdapter);
        RecyclerView.AdapterDataObserver rvObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                // Only auto-scrolls when the list was at its end before the insert, so reading
                // older messages is not interrupted.
                if (isAtBottom && chatAdapter.getItemCount() > 0) {
                    rvChat.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
                }
            }
        };
        rvChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once nothing is left below, so the flag is true
                // at the end. It changes only when the scroll state changes.
                isAtBottom = !recyclerView.canScrollVertically(1);
            }
        });
        chatAdapter.registerAdapterDataObserver(rvObserver);
        rvChat.setLayoutManager(linearLayoutManager);
        // When the list shrinks (e.g. the keyboard opens), keep the last message in view
        rvChat.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (bottom < oldBottom) {
                if (rvChat.getAdapter() == null || rvChat.getAdapter().getItemCount() < 1)
                    return;
                // The 100 ms delay lets the new layout settle before scrolling. The item count is
                // read again when the scroll runs.
                rvChat.postDelayed(() -> rvChat.smoothScrollToPosition(rvChat.getAdapter().getItemCount() - 1), 100);
            }
        });
        rvSuggestMessage.setHasFixedSize(true);
        rvSuggestMessage.setLayoutManager(new LinearLayoutManager(this));
        rvSuggestMessage.addItemDecoration(new DividerItemDecoration(this, 1, true));
        rvSuggestMessage.setAdapter(suggestAdapter);
        suggestAdapter.setListener(this);
    }

    /**
     * Results come back asynchronously through showData.
     */
    private void getHistoryMessage() {
        presenter.loadData(String.valueOf(requestId));
    }

    private void initData() {
        getHistoryMessage();
        updateDataChatSuggest();
    }

    private void updateDataChatSuggest() {
        // The stored templates, each once, then a ChatSuggestModel(2) entry last. For example, 3
        // templates give 4 items, and setLenChatSuggestClient(3) marks the first 3.
        ArrayList<ChatSuggestModel> dataList = presenter.getDataManager().getPreferStore().getChatMessageTemplate();
        // The size is captured before the extra entry is appended, so the trailing entry is not
        // counted among the templates.
        int num = dataList.size();
        dataList.add(new ChatSuggestModel(2));
        suggestAdapter.setLenChatSuggestClient(num);
        suggestAdapter.updateData(dataList);
        // Shows the list from its first template after every rebuild.
        rvSuggestMessage.scrollToPosition(0);
    }

    private void updateIconBtSuggest() {
        // Shows the keyboard icon while the suggestion list is open and the more-messages icon
        // while it is closed.
        btSuggestMessage.setImageResource(rvSuggestMessage.getVisibility() == View.VISIBLE ? R.drawable.ic_keyboard : R.drawable.ic_more_message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 matches the image chooser started in onClick. A cancelled pick or a
        // result with no data does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 3 && data != null) {
            Uri selectedImageUri = data.getData();
            String filePath = ImageFilePath.getPath(this, selectedImageUri);
            // The picked file path goes into both the content and the final path argument. The
            // type argument is 2, where text messages pass 1.
            ChatMessageModel chatMessageModel = new ChatMessageModel("", senderId, receivedId, filePath, "", 2, "vi", System.currentTimeMillis(), String.valueOf(requestId), filePath, true);
            // The image appears in the list before sending. It is saved to the database only when
            // the socket reports success, and errors are ignored.
            chatAdapter.updateData(chatMessageModel);
            if (chatAdapter.getItemCount() > 0) {
                rvChat.scrollToPosition(chatAdapter.getItemCount() - 1);
            }
            etChat.setText("");

            SocketManager.getInstance().sendMessageChat(chatMessageModel, new ChatSocketResponseListener() {
                @Override
                public void onSuccessResponseSocket(ChatMessageModel chatMessageModel, Object... args) {
                    presenter.insertDB(chatMessageModel);
                }

                @Override
                public void onErrorResponseSocket(String error) {

                }
            });
        }
    }

    @Override
    public void onAddSuggestMessageChat(ChatSuggestModel chatSuggestModel) {
        // Appends the new template and saves the whole list, then rebuilds the suggestion list so
        // the trailing entry stays last.
        ArrayList<ChatSuggestModel> chatList = presenter.getDataManager().getPreferStore().getChatMessageTemplate();
        chatList.add(chatSuggestModel);
        presenter.getDataManager().getPreferStore().setChatMessageTemplate(chatList);
        updateDataChatSuggest();
    }

    @Override
    public void onDeleteSuggestMessageChat(ChatSuggestModel chatSuggestModel) {
        ArrayList<ChatSuggestModel> chatList = presenter.getDataManager().getPreferStore().getChatMessageTemplate();
        // Removal depends on ChatSuggestModel equality. If no stored item matches, the list is
        // saved unchanged and still rebuilt.
        chatList.remove(chatSuggestModel);
        presenter.getDataManager().getPreferStore().setChatMessageTemplate(chatList);
        updateDataChatSuggest();
    }

    @Override
    public void onEditSuggestMessageChat(ChatSuggestModel chatSuggestModel) {
        ArrayList<ChatSuggestModel> chatList = presenter.getDataManager().getPreferStore().getChatMessageTemplate();
        // indexOf finds the stored template equal to the edited one, and set swaps in the edited
        // object. At -1 nothing changes, but the list is still saved and rebuilt.
        int index = chatList.indexOf(chatSuggestModel);
        if (index >= 0) {
            chatList.set(index, chatSuggestModel);
        }
        presenter.getDataManager().getPreferStore().setChatMessageTemplate(chatList);
        updateDataChatSuggest();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open suggestion list and leaves the activity only on a second
        // press.
        if (rvSuggestMessage.getVisibility() == View.VISIBLE) {
            rvSuggestMessage.setVisibility(View.GONE);
            updateIconBtSuggest();
        } else super.onBackPressed();
    }

    @Override
    public void onChatEvent(ChatEvent chatEvent) {
        // A null event is ignored. An event with a message is added only when its request id
        // matches this chat. An event without a message reloads the full history.
        if (chatEvent != null) {
            if (chatEvent.getChatMessageModel() != null) {
                if (String.valueOf(requestId).equals(chatEvent.getChatMessageModel().requestId)) {
                    chatAdapter.updateData(chatEvent.getChatMessageModel());
                    if (chatAdapter.getItemCount() > 0) {
                        rvChat.scrollToPosition(chatAdapter.getItemCount() - 1);
                    }
                }
            } else {
                getHistoryMessage();
            }
        }
    }

    @Override
    public void onChooseSuggestMessageChat(ChatSuggestModel chatSuggestModel) {
        currentChatSuggest = chatSuggestModel;
        String msg = "";
        // Chooses the text in the screen language and falls back to the other language when it is
        // empty. For example, with lang "en" and an empty English text, the Vietnamese content is
        // used.
        if ("vi".equals(lang)) {
            msg = chatSuggestModel.getContent();
            if (StringUtils.isEmpty(msg)) {
                msg = chatSuggestModel.getContentEn();
            }
        } else {
            msg = chatSuggestModel.getContentEn();
            if (StringUtils.isEmpty(msg)) {
                msg = chatSuggestModel.getContent();
            }
        }
        etChat.setText(msg);
        // Places the cursor after the inserted text so the driver can keep typing.
        etChat.setSelection(etChat.getText().length());
        rvSuggestMessage.setVisibility(View.GONE);
        updateIconBtSuggest();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btSend:
                if (rvSuggestMessage.getVisibility() != View.GONE) {
                    rvSuggestMessage.setVisibility(View.GONE);
                    updateIconBtSuggest();
                }
                String content = etChat.getText().toString();
                ChatMessageModel chatMessageModel = null;
                String msg = "", content_en = "";
                // Typed text goes into the Vietnamese field when the language is "vi" and into the
                // English field otherwise. The other field stays empty.
                if ("vi".equals(lang))
                    msg = content;
                else content_en = content;
                // An unedited template, matching either of its language versions, is sent with
                // both versions. For example, if the driver picks a template and edits one word,
                // the text no longer matches and only the typed text is sent.
                if (currentChatSuggest != null && (content.equals(currentChatSuggest.getContent()) || content.equals(currentChatSuggest.getContentEn()))) {
                    chatMessageModel = new ChatMessageModel(String.valueOf(System.currentTimeMillis()), senderId, receivedId, currentChatSuggest.getContent(), currentChatSuggest.getContentEn(), 1, "vi", System.currentTimeMillis(), String.valueOf(requestId), "", true);
                } else {
                    chatMessageModel = new ChatMessageModel(String.valueOf(System.currentTimeMillis()), senderId, receivedId, msg, content_en, 1, "vi", System.currentTimeMillis(), String.valueOf(requestId), "", true);
                }
                // The message is shown before sending. Only a socket success saves it through
                // insertDB, and errors are ignored.
                chatAdapter.updateData(chatMessageModel);
                if (chatAdapter.getItemCount() > 0) {
                    rvChat.scrollToPosition(chatAdapter.getItemCount() - 1);
                }
                etChat.setText("");
                // Clears the template so a later typed message is not sent with that template's
                // texts.
                currentChatSuggest = null;
                SocketManager.getInstance().sendMessageChat(chatMessageModel, new ChatSocketResponseListener() {
                    @Override
                    public void onSuccessResponseSocket(ChatMessageModel chatMessageModel, Object... args) {
                        presenter.insertDB(chatMessageModel);
                    }

                    @Override
                    public void onErrorResponseSocket(String error) {

                    }
                });
                break;
            case R.id.btSendImage:
                if (rvSuggestMessage.getVisibility() != View.GONE) {
                    rvSuggestMessage.setVisibility(View.GONE);
                    updateIconBtSuggest();
                }
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 3 is the value onActivityResult checks to handle the picked image.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 3);
                break;
            case R.id.btSuggestMessage:
                // Hides the keyboard before toggling the suggestion list, then updates the icon to
                // match the new visibility.
                KeyboardUtils.hideKeyboard(etChat, this);
                rvSuggestMessage.setVisibility(rvSuggestMessage.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                updateIconBtSuggest();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chat, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.mnCall) {
            // Passes receivedId to VindotcomUtils.callPhone, then still returns the superclass
            // result for every item.
            VindotcomUtils.callPhone(this, receivedId);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter before the activity is torn down, so later presenter callbacks do
        // not reach this view.
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the chat is in view, the pending chat notification is cancelled and
        // setChatUnreadNum is called with zeros.
        NotificationServiceManager.getInstance().cancelNotificationChat();
        presenter.getDataManager().getPreferStore().setChatUnreadNum(0, 0);
    }

    @Override
    public void showData(List<ChatMessageModel> data) {
        if (data != null) {
            // Null data is ignored. Otherwise the list must be an ArrayList at runtime, because of
            // the cast.
            chatAdapter.updateData((ArrayList<ChatMessageModel>) data);
            if (chatAdapter.getItemCount() > 0) {
                rvChat.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
            }
        }
    }

}
