/*
 * Coordinates a chat input bar's bottom panel (emoji, voice and "more" sub-panels) with the soft
 * keyboard, so that switching between them does not make the message area jump. A caller gets an
 * instance from with() and chains bind methods: some only store views, while others also install
 * click, touch or text listeners that read those stored views when they fire. The edit text,
 * bottom layout, emoji layout and content layout have no defaults, so they must be bound before
 * any listener fires. The keyboard height is measured from the window's visible frame and cached
 * in SharedPreferences, and the cached value sizes the bottom panel when the keyboard is down.
 */
package com.ixrelin.multiartplatform.xmchat.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.xmchat.emoji.EmojiAdapter;
import com.ixrelin.multiartplatform.xmchat.emoji.EmojiBean;
import com.ixrelin.multiartplatform.xmchat.emoji.EmojiDataUtils;
import com.ixrelin.multiartplatform.xmchat.emoji.EmojiJsonBean;
import com.ixrelin.multiartplatform.xmchat.emoji.EmojiVpAdapter;
import com.ixrelin.multiartplatform.xmchat.widget.IndicatorView;
import com.ixrelin.multiartplatform.xmchat.widget.VoiceControllerView;
import com.mirinor.baselibrary.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 单聊界面键盘工具
 */
public class PrivateChatUiHelper {

    /**
     * 每页显示的表情数量
     */
    public static final int EVERY_PAGE_SIZE = 21;
    //是否为私聊
    private boolean isPrivate = false;

    /**
     * 所在的Activity
     */
    private Activity mActivity;
    /**
     * 表情内容，语音，更多容器父容器(键盘高度)
     */
    private RelativeLayout mBottomLayout;
    /**
     * 表情容器
     */
    private LinearLayout mEmojiLayout;
    /**
     * 语音容器
     */
    private VoiceControllerView mVoiceLayout;
    /**
     * 内容容器，和键盘同级
     */
    private LinearLayout mContentLayout;
    /**
     * 表情按钮
     */
    private ImageView mIvEmoji;
    /**
     * 更多布局
     */
    private LinearLayout mAddLayout;
    /**
     * 输入框
     */
    private EditText mEditText;
    /**
     * 输入法管理器
     */
    private InputMethodManager mInputManager;
    /**
     * sp
     */
    private SharedPreferences mSp;
    /**
     * 更多按钮
     */
    private View mAddButton;
    /**
     * Send button; the text watcher shows it only while the input holds non-blank text. Until
     * bindToSendButton runs, it is a button that is not attached to any window.
     */
    private Button mSendBtn;


    /**
     * Flattened emoji cells, delete markers included, built by bindEmojiData. Each ViewPager
     * page's adapter receives a subList of this list rather than its own copy.
     */
    private List<EmojiBean> mListEmoji;

    /**
     * 创建并初始化对象
     *
     * @param activity
     * @return
     */

    public static PrivateChatUiHelper with(Activity activity) {
        // Fields are assigned directly on the new instance, so an instance from this factory
        // already has the input manager and preferences that the keyboard helpers need.
        PrivateChatUiHelper uiHelper = new PrivateChatUiHelper();
        uiHelper.mActivity = activity;
        uiHelper.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Keyboard heights measured by getSupportSoftInputHeight are written to this preference
        // file and read back in showBottomLayout.
        uiHelper.mSp = activity.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Panels and buttons a screen does not bind stay detached stand-ins that are never shown.
        uiHelper.mAddLayout = new LinearLayout(activity);
        // View.isShown is false for a view that is not attached to a window, so the visibility
        // checks in the click handlers treat these unbound views as hidden.
        uiHelper.mVoiceLayout = new VoiceControllerView(activity);
        uiHelper.mAddButton = new View(activity);
        uiHelper.mSendBtn = new Button(activity);
        return uiHelper;
    }


    /**
     * 绑定表情资源
     *
     * @return
     */
    public PrivateChatUiHelper bindEmojiData() {
        // Each call rebuilds the list from scratch, so a repeated call does not keep markers or
        // emojis from an earlier call.
        mListEmoji = new ArrayList<>();
        List<EmojiJsonBean> emojiList = EmojiDataUtils.getEmojiList(mActivity);
        for (int i = 0; i < emojiList.size(); i++) {
            EmojiBean emojiBean = new EmojiBean();
            // Ids start at 1 because id 0 is kept for the delete marker, which the item click
            // handler tests for.
            emojiBean.setId(i + 1);
            emojiBean.setUnicodeString(EmojiDataUtils.stringToUnicode(emojiList.get(i).getCharX()));
            mListEmoji.add(emojiBean);
        }


        // The activity's content view must already contain vp_emoji and ind_emoji, because both
        // views are used below without a null check.
        ViewPager vpEmoji = mActivity.findViewById(R.id.vp_emoji);
        final IndicatorView indEmoji = mActivity.findViewById(R.id.ind_emoji);
        //初始化页面，viewpager中的布局
        LayoutInflater inflater = LayoutInflater.from(mActivity);

        // A single marker instance is inserted at every delete position; the click handler
        // identifies it by id alone, so sharing it is enough.
        EmojiBean deleteEmoji = new EmojiBean();
        deleteEmoji.setId(0);
        //空白标记
        deleteEmoji.setUnicodeInt(0);
        // Pages are counted from the raw emoji list before any markers are added, with 20 emojis
        // per page, and each page gets one marker. For example, 50 emojis give ceil(50 / 20) = 3
        // pages and so 3 markers.
        int vpCount = (int) Math.ceil(emojiList.size() * 1.0 / (PrivateChatUiHelper.EVERY_PAGE_SIZE - 1));

        LogUtils.d("" + vpCount);
        // j counts the non-final pages that have already received a marker.
        int j = 1;
        // Each page except the last gets a delete marker in its final cell. Inserting at 21 * j -
        // 1 in ascending order accounts for the markers already added. With 50 emojis the markers
        // land at indices 20 and 41, the last cells of the first two pages. The last page's marker
        // is appended at the end of the list.
        for (int i = 1; i < vpCount + 1; i++) {
            //每页最后一个位置放删除按钮，最后一页放在表情末尾
            if (i == vpCount) {
                mListEmoji.add(mListEmoji.size(), deleteEmoji);
            } else {
                //j 代表删除按钮应该添加的次数
                mListEmoji.add((PrivateChatUiHelper.EVERY_PAGE_SIZE * j) - 1, deleteEmoji);
                j++;
            }
            LogUtils.d("添加次数" + i);
        }

        //viewpager的数量
        int pagerCount = (int) Math.ceil(mListEmoji.size() * 1.0 / PrivateChatUiHelper.EVERY_PAGE_SIZE);
        // The page count is computed again from the list after the markers are in. With 50 emojis
        // the list holds 53 cells, and ceil(53 / 21) = 3 pages: cells 0–20, 21–41 and 42–52.
        LogUtils.d("总共的页数:" + pagerCount);

        List<View> pagerViews = new ArrayList<>();

        for (int i = 0; i < pagerCount; i++) {
            // One RecyclerView is inflated per page. The grid has 7 columns, so a full page of 21
            // cells fills three rows.
            RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.item_emoji_vprecy, vpEmoji, false);

            //定义使用哪种布局管理器
            recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 7));
            EmojiAdapter emojiAdapter;
            // The last page ends at the list's size instead of at the next multiple of 21. In the
            // 50-emoji example its subList is 42..53, which gives 11 cells with the marker last.
            if (i == pagerCount - 1) {
                emojiAdapter = new EmojiAdapter(mListEmoji.subList(i * PrivateChatUiHelper.EVERY_PAGE_SIZE, mListEmoji.size()), i, PrivateChatUiHelper.EVERY_PAGE_SIZE);
            } else {
                emojiAdapter = new EmojiAdapter(mListEmoji.subList(i * PrivateChatUiHelper.EVERY_PAGE_SIZE, (i + 1) * (PrivateChatUiHelper.EVERY_PAGE_SIZE)), i, PrivateChatUiHelper.EVERY_PAGE_SIZE);
            }

            // The position passed in is relative to the page's own adapter, so the bean is read
            // from that adapter's data rather than from mListEmoji.
            emojiAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    //点击事件
                    EmojiBean emojiBean = (EmojiBean) adapter.getData().get(position);
                    if (emojiBean.getId() == 0) {
                        // A DEL key-down event makes the edit text delete as if backspace were
                        // pressed. Only ACTION_DOWN is sent; no matching key-up follows.
                        mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    } else {
                        // The stored unicode string is converted back to the emoji characters and
                        // appended at the end of the text, not at the cursor.
                        mEditText.append(EmojiDataUtils.unicodeToString(emojiBean.getUnicodeString()));
                    }
                }
            });
            recyclerView.setAdapter(emojiAdapter);
            pagerViews.add(recyclerView);
        }

        vpEmoji.setAdapter(new EmojiVpAdapter(pagerViews));
        // Indicator dots equal the number of pages, and the current page is selected before any
        // page change fires.
        indEmoji.setIndicatorCount(vpEmoji.getAdapter().getCount());
        indEmoji.setCurrentIndicator(vpEmoji.getCurrentItem());

        vpEmoji.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indEmoji.setCurrentIndicator(position);
            }
        });
        return this;
    }

    /**
     * 绑定内容高度，用来获取android:windowSoftInputMode="adjustResize"拉起软键盘挤压变化的高度
     *
     * @param contentLayout
     * @return
     */
    public PrivateChatUiHelper bindContentLayout(LinearLayout contentLayout) {
        // lockContentHeight casts this layout's params to LinearLayout.LayoutParams, so the bound
        // layout must sit directly inside a LinearLayout.
        mContentLayout = contentLayout;
        return this;
    }

    /**
     * 绑定输入框
     *
     * @param editText
     */
    public PrivateChatUiHelper bindEditText(EditText editText) {
        mEditText = editText;
        mEditText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e("测试软键盘", " action " + event.getAction() + "  isShown " + mBottomLayout.isShown());
                // The bottom layout must be bound before the first touch. Only a finger lift while
                // the panel is visible triggers the switch: the panel closes and the keyboard
                // opens, with the content height held fixed during the swap.
                if (event.getAction() == MotionEvent.ACTION_UP && mBottomLayout.isShown()) {
                    mEditText.requestFocus();
                    lockContentHeight();
                    hideBottomLayout(true);
                    unlockContentHeightDelayed();
                }
                // Returning false lets the edit text still handle the touch itself, such as
                // placing the cursor.
                return false;
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace is trimmed before the check, so input of only spaces shows the add
                // button rather than the send button.
                if (mEditText.getText().toString().trim().length() > 0) {
                    mSendBtn.setVisibility(View.VISIBLE);
                    mAddButton.setVisibility(View.GONE);

                } else {
                    mSendBtn.setVisibility(View.GONE);
                    mAddButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return this;
    }

    /**
     * 绑定表情和更多布局的父布局
     *
     * @param layout
     * @return
     */
    public PrivateChatUiHelper bindBottomLayout(RelativeLayout layout) {
        mBottomLayout = layout;
        return this;
    }

    /**
     * 绑定表情布局
     *
     * @param layout
     * @return
     */
    public PrivateChatUiHelper bindEmojiLayout(LinearLayout layout) {
        mEmojiLayout = layout;
        return this;
    }

    /**
     * 绑定更多布局
     *
     * @param layout
     * @return
     */
    public PrivateChatUiHelper bindAddLayout(LinearLayout layout) {
        mAddLayout = layout;
        return this;
    }

    /**
     * 绑定语音布局
     *
     * @param voiceLayout
     * @return
     */
    public PrivateChatUiHelper bindVoiceLayout(VoiceControllerView voiceLayout) {
        mVoiceLayout = voiceLayout;
        return this;
    }

    /**
     * 绑定录音控件（语音面板）
     */
    public PrivateChatUiHelper bindAudioBtn(VoiceControllerView voiceLayout) {
        // Delegates to bindVoiceLayout, so both methods set the same field and the later call
        // wins.
        return bindVoiceLayout(voiceLayout);
    }

    public PrivateChatUiHelper bindToSendButton(Button button) {
        // The button's visibility is not set here; it changes only on the next text change.
        mSendBtn = button;
        return this;
    }

    /**
     * 语音按钮监听
     */
    public PrivateChatUiHelper bindAudioIv(ImageView imageView) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is cleared first so that the edit text does not keep focus while a panel
                // replaces the keyboard.
                mEditText.clearFocus();
                //没显示语音
                if (!mVoiceLayout.isShown()) {
                    // If another panel is already visible, only the sub-panels are swapped; the
                    // bottom layout and keyboard stay as they are.
                    if (mAddLayout.isShown() || mEmojiLayout.isShown()) {
                        //显示语音，表情，更多则切换显示语音，隐藏表情更多
                        showVoiceLayout();
                        hideMoreLayout();
                        hideEmotionLayout();
                    } else {
                        //显示语音，表情，更多都未显示
                        //显示语音，隐藏表情更多，再切换底部布局
                        showVoiceLayout();
                        hideMoreLayout();
                        hideEmotionLayout();
                        // Shared toggle: an open bottom panel is closed and the keyboard raised;
                        // if the keyboard is up, the panel replaces it; if neither is up, the
                        // panel is simply shown. The content height is locked around each swap,
                        // because the window resizes between the two steps.
                        if (mBottomLayout.isShown()) {
                            lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
                            hideBottomLayout(true);//隐藏表情布局，显示软件盘
                            unlockContentHeightDelayed();//软件盘显示后，释放内容高度
                        } else {
                            if (isSoftInputShown()) {//同上
                                lockContentHeight();
                                showBottomLayout();
                                unlockContentHeightDelayed();
                            } else {
                                showBottomLayout();//两者都没显示，直接显示表情布局
                            }
                        }
                    }
                } else {
                    //显示语音，表情和更多未同时显示
                    if (mVoiceLayout.isShown() && !(mAddLayout.isShown() && mEmojiLayout.isShown())) {
                        //点按语音，切换键盘与底部布局
                        if (mBottomLayout.isShown()) {
                            lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
                            hideBottomLayout(true);//隐藏表情布局，显示软件盘
                            unlockContentHeightDelayed();//软件盘显示后，释放内容高度
                        } else {
                            if (isSoftInputShown()) {//同上
                                lockContentHeight();
                                showBottomLayout();
                                unlockContentHeightDelayed();
                            } else {
                                showBottomLayout();//两者都没显示，直接显示表情布局
                            }
                        }
                        // When the voice panel is already showing, a second tap only toggles
                        // between the panel and the keyboard and leaves the sub-panels unchanged.
                        return;
                    }

                    //语音显示，但是表情和更多也显示
                    showVoiceLayout();
                    // Reached only when the voice, more and emoji panels all report shown at once.
                    // Voice is kept, the other two are hidden, and then the same toggle runs.
                    hideMoreLayout();
                    hideEmotionLayout();
                    if (mBottomLayout.isShown()) {
                        lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
                        hideBottomLayout(true);//隐藏表情布局，显示软件盘
                        unlockContentHeightDelayed();//软件盘显示后，释放内容高度
                    } else {
                        if (isSoftInputShown()) {//同上
                            lockContentHeight();
                            showBottomLayout();
                            unlockContentHeightDelayed();
                        } else {
                            showBottomLayout();//两者都没显示，直接显示表情布局
                        }
                    }
                }
            }
        });
        return this;
    }

    /**
     * 表情按钮监听
     *
     * @param imageView
     * @return
     */
    public PrivateChatUiHelper bindToEmojiButton(final ImageView imageView) {
        mIvEmoji = imageView;
        // Same state machine as the voice button, with the emoji panel in the voice panel's role.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.clearFocus();
                if (!mEmojiLayout.isShown()) {
                    if (mAddLayout.isShown() || mVoiceLayout.isShown()) {
                        //显示表情，加号，语音切换成显示表情隐藏加号
                        showEmotionLayout();
                        hideMoreLayout();
                        hideVoiceLayout();
                    } else {
                        //表情，加号，语音都没显示：显示表情，再切换底部布局
                        showEmotionLayout();
                        hideMoreLayout();
                        hideVoiceLayout();
                        if (mBottomLayout.isShown()) {
                            lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
                            hideBottomLayout(true);//隐藏表情布局，显示软件盘
                            unlockContentHeightDelayed();//软件盘显示后，释放内容高度
                        } else {
                            if (isSoftInputShown()) {//同上
                                lockContentHeight();
                                showBottomLayout();
                                unlockContentHeightDelayed();
                            } else {
                                showBottomLayout();//两者都没显示，直接显示表情布局
                            }
                        }
                    }
                } else {
                    //表情显示
                    if (mEmojiLayout.isShown() && !(mAddLayout.isShown() && mVoiceLayout.isShown())) {
                        //判断，朝键盘转换了
                        if (mBottomLayout.isShown()) {
                            lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
                            hideBottomLayout(true);//隐藏表情布局，显示软件盘
                            unlockContentHeightDelayed();//软件盘显示后，释放内容高度
                        } else {
                            if (isSoftInputShown()) {//同上
                                lockContentHeight();
                                showBottomLayout();
                                unlockContentHeightDelayed();
                            } else {
                                showBottomLayout();//两者都没显示，直接显示表情布局
                            }
                        }
                        return;
                    }

                    // Reached only when emoji, more and voice all report shown; the other two are
                    // hidden before the toggle.
                    showEmotionLayout();
                    hideMoreLayout();
                    hideVoiceLayout();
                    if (mBottomLayout.isShown()) {
                        lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
                        hideBottomLayout(true);//隐藏表情布局，显示软件盘
                        unlockContentHeightDelayed();//软件盘显示后，释放内容高度
                    } else {
                        if (isSoftInputShown()) {//同上
                            lockContentHeight();
                            showBottomLayout();
                            unlockContentHeightDelayed();
                        } else {
                            showBottomLayout();//两者都没显示，直接显示表情布局
                        }
                    }
                }

            }
        });
        return this;
    }

    /**
     * 更多按钮监听
     *
     * @param addLayout
     */
    public PrivateChatUiHelper bindToAddButton(View addLayout) {
        mAddButton = addLayout;
        // Same state machine again, with the "more" panel as the target and the bound view stored
        // for the text watcher to hide or show.
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.clearFocus();
                //若加号没显示
                if (!mAddLayout.isShown()) {
                    //语音或者表情显示
                    if (mVoiceLayout.isShown() || mEmojiLayout.isShown()) {
                        //显示加号，隐藏表情或语音
                        showMoreLayout();
                        hideEmotionLayout();
                        hideVoiceLayout();
                    } else {
                        //语音，表情都一个没显示（兼容键盘显示）
                        //显示加号，隐藏表情或语音，再切换底部布局
                        showMoreLayout();
                        hideEmotionLayout();
                        hideVoiceLayout();
                        if (mBottomLayout.isShown()) {
                            lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
                            hideBottomLayout(true);//隐藏表情布局，显示软件盘
                            unlockContentHeightDelayed();//软件盘显示后，释放内容高度
                        } else {
                            if (isSoftInputShown()) {//同上
                                lockContentHeight();
                                showBottomLayout();
                                unlockContentHeightDelayed();
                            } else {
                                showBottomLayout();//两者都没显示，直接显示表情布局
                            }
                        }
                    }
                } else {
                    //加号显示
                    if (mAddLayout.isShown() && !(mEmojiLayout.isShown() && mVoiceLayout.isShown())) {
                        if (mBottomLayout.isShown()) {
                            lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
                            hideBottomLayout(true);//隐藏表情布局，显示软件盘
                            unlockContentHeightDelayed();//软件盘显示后，释放内容高度
                        } else {
                            if (isSoftInputShown()) {//同上
                                lockContentHeight();
                                showBottomLayout();
                                unlockContentHeightDelayed();
                            } else {
                                showBottomLayout();//两者都没显示，直接显示表情布局
                            }
                        }
                        return;
                    }
                    // Reached only when more, emoji and voice all report shown; emoji and voice
                    // are hidden before the toggle.
                    showMoreLayout();
                    hideEmotionLayout();
                    hideVoiceLayout();
                    if (mBottomLayout.isShown()) {//显示表情布局的时候，隐藏他，显示软键盘
                        lockContentHeight();
                        hideBottomLayout(true);
                        unlockContentHeightDelayed();
                    } else {
                        if (isSoftInputShown()) {//显示软键盘的时候显示表情布局，因为两个是同等高度的
                            lockContentHeight();
                            showBottomLayout();
                            unlockContentHeightDelayed();
                        } else {
                            showBottomLayout();
                        }
                    }
                }
            }
        });
        return this;
    }

    /**
     * 隐藏更多布局
     */
    private void hideMoreLayout() {
        mAddLayout.setVisibility(View.GONE);
    }

    /**
     * 显示更多布局
     */
    private void showMoreLayout() {
        mAddLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏表情布局
     */
    public void hideBottomLayout(boolean showSoftInput) {
        // Nothing happens when the panel is already hidden, so in that case the keyboard is not
        // raised even when showSoftInput is true.
        if (mBottomLayout.isShown()) {
            mBottomLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    /**
     * 显示表情布局
     */
    private void showBottomLayout() {
        // A nonzero value means the keyboard is currently up, and the panel takes exactly its
        // height.
        int softInputHeight = getSupportSoftInputHeight();//因为软键盘和表情键盘高度一致
        if (softInputHeight == 0) {
            // With the keyboard down, the last stored height is used, falling back to 270dp. For
            // example, at density 3.0 dip2Px(270) gives (int)(810 + 0.5) = 810 px.
            softInputHeight = mSp.getInt(SHARE_PREFERENCE_TAG, dip2Px(270));
        }
        // The keyboard is hidden before the panel is given its height and made visible, so both
        // are never meant to be up together.
        hideSoftInput();//隐藏好软键盘
        // The height is written straight into the existing params; the visibility change that
        // follows triggers the layout pass that applies it.
        mBottomLayout.getLayoutParams().height = softInputHeight;//保持软键盘和表情键盘高度一致
        mBottomLayout.setVisibility(View.VISIBLE);//显示表情键盘
    }

    /**
     * 显示表情布局
     */
    private void showEmotionLayout() {
        mEmojiLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏表情布局
     */
    private void hideEmotionLayout() {
        mEmojiLayout.setVisibility(View.GONE);
    }

    /**
     * 显示语音布局
     */
    private void showVoiceLayout() {
        mVoiceLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏语音布局
     */
    private void hideVoiceLayout() {
        mVoiceLayout.setVisibility(View.GONE);
    }

    /**
     * 判断软件盘是否可见
     * 若软件盘高度为0则表示软键盘没有显示出来
     *
     * @return
     */
    public boolean isSoftInputShown() {
        // Because this calls getSupportSoftInputHeight, each check also stores the height whenever
        // it is positive.
        return getSupportSoftInputHeight() != 0;
    }

    public int dip2Px(int dpValue) {
        final float scale = mActivity.getApplicationContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest pixel.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 隐藏软件盘
     */
    public void hideSoftInput() {
        // Uses the edit text's window token, so the edit text must be bound and attached for the
        // request to reach its window.
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    private static final String SHARE_PREFERENCE_NAME = "com.chat.ui";
    /**
     * Preference key under which the last positive keyboard height, in pixels, is stored.
     */
    private static final String SHARE_PREFERENCE_TAG = "soft_input_height";

    /**
     * 获取软件盘的高度
     *
     * @return
     */
    private int getSupportSoftInputHeight() {
        Rect r = new Rect();
        // The visible display frame shrinks while the keyboard is up, so its bottom edge marks the
        // top of the keyboard.
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

        int screenHeight = mActivity
                .getWindow().getDecorView().getRootView().getHeight();
        // The gap below the visible frame is the keyboard plus any navigation bar, which is
        // subtracted next. For example, a root height of 2340, r.bottom of 1500 and a 130 px bar
        // give 2340 − 1500 − 130 = 710.
        int softInputHeight = screenHeight - r.bottom;

        if (isNavigationBarExist(mActivity)) {
            softInputHeight -= getNavigationHeight(mActivity);
        }

        // Only positive results are cached, so a zero reading with the keyboard down never
        // overwrites a good stored height.
        if (softInputHeight > 0) {
            mSp.edit().putInt(SHARE_PREFERENCE_TAG, softInputHeight).apply();
        }
        return softInputHeight;
    }

    /**
     * 显示软件盘
     */
    public void showSoftInput() {
        // Focus is requested first; posting the show call makes it run from the message queue
        // after the current event has finished.
        mEditText.requestFocus();
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(mEditText, 0);
            }
        });
    }

    /**
     * 锁定内容高度，防止跳闪
     */
    private void lockContentHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentLayout
                .getLayoutParams();
        // Pins the content to its current laid-out pixel height. Before the first layout this
        // reads 0.
        params.height = mContentLayout.getHeight();
        // With weight 0, the parent LinearLayout no longer stretches the content into space freed
        // or taken by the keyboard or panel.
        params.weight = 0.0F;
    }

    /**
     * 释放被锁定的内容高度
     */
    public void unlockContentHeightDelayed() {
        // Posting defers the unlock until the queued work ahead of it, including the swap's layout
        // changes, has run. Only the weight goes back to 1; the pixel height set by the lock stays
        // in the params.
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                ((LinearLayout.LayoutParams) mContentLayout.getLayoutParams()).weight = 1.0F;
            }
        });
    }

    /**
     * 获取底部按键导航栏的高度
     *
     * @return
     */
    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Usable height excludes system decorations, while the real metrics read next cover the
        // whole display.
        int usableHeight = metrics.heightPixels;

        mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            // The surplus of real over usable height is taken as the button bar. For example, 2340
            // real and 2210 usable give 130 px.
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    /**
     * 判断底部导航栏是否存在
     *
     * @param activity
     * @return
     */
    public boolean isNavigationBarExist(Activity activity) {
        // Scans only the decor view's direct children for a view whose id resource is named
        // navigationBarBackground.
        ViewGroup vp = (ViewGroup) activity.getWindow().getDecorView();
        if (vp != null) {
            for (int i = 0; i < vp.getChildCount(); i++) {
                vp.getChildAt(i).getContext().getPackageName();
                // Children with id -1 (View.NO_ID) are skipped before the id is resolved to a
                // resource entry name.
                if (vp.getChildAt(i).getId() != -1 && "navigationBarBackground".equals(activity.getResources().getResourceEntryName(vp.getChildAt(i).getId()))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same name as the literal matched in isNavigationBarExist.
     */
    private static final String NAVIGATION = "navigationBarBackground";

    /**
     * 获取虚拟导航键高度，即手机虚拟底部导航键的高度
     *
     * @param context
     * @return
     */
    public int getNavigationHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int result = 0;
        Resources resources = context.getResources();
        // Looks up the platform's navigation_bar_height dimension. getIdentifier returns 0 when it
        // is absent, which leaves the result at 0.
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }


}
