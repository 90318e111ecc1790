/*
 * Provides a bottom chat input bar with a text field, an emoji panel and a voice recorder,
 * forwarding every send or media action to InputDialogCallBack. Panels are swapped into the
 * view_group container: the emoji view is built once and reused, the recorder holder is rebuilt on
 * each voice tap through the callback handed to processResultUtil with the permission request, and
 * touching the text field empties the container again. Showing a panel hides the soft keyboard.
 * Emoji taps insert image spans at the cursor, and the emoji delete button removes a whole
 * bracketed face name or a single character.
 */
package com.app.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.app.custom.ActiveVoiceLayout;
import com.app.interfaces.InputDialogCallBack;
import com.app.interfaces.OnFaceClickListener;
import com.app.myview.ImChatFacePagerAdapter;
import com.app.smyy.R;
import com.app.utils.ProcessResultUtil;
import com.app.utils.TextRender;
import com.app.view.ActiveRecordVoiceViewHolder2;
import com.flyco.roundview.RoundTextView;

import java.io.File;

public class InputDialog extends Dialog implements View.OnClickListener, ChatFaceDialog.ActionListener, OnFaceClickListener {
    private Context mContext;
    private FrameLayout viewGroup;
    private EditText mCountEt;//文本框
    private View mVoiceGroup;
    private ActiveVoiceLayout mVoiceLayout;
    /**
     * Length of the held recording in seconds; set by useVoice and reset to 0 by deleteVoice
     * together with mVoiceFile.
     */
    private int mVoiceSeconds;
    private LinearLayout mRoot;
    private View faceView;
    private RoundTextView btnSendMessage;
    private File mVoiceFile;
    private InputDialogCallBack inputDialogCallBack;
    private View mFaceView;
    /**
     * Natural height of the emoji panel from the unspecified measure pass in initFaceView; it is
     * only stored here.
     */
    private int mFaceHeight;
    private ChatFaceDialog mChatFaceDialog;
    private ProcessResultUtil processResultUtil;
    /**
     * Created on the first voice tap and then reused, so later taps pass the same Runnable to
     * processResultUtil.
     */
    private Runnable mPremissionVoiceCallback;

    public InputDialog(@NonNull Context context, ProcessResultUtil processResultUtil, InputDialogCallBack inputDialogCallBack) {
        super(context, R.style.CustomProgressDialog);
        this.mContext = context;
        this.processResultUtil = processResultUtil;
        this.inputDialogCallBack = inputDialogCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_input_dialog);
        setCanceledOnTouchOutside(true);
        initView();
    }


    private void initView() {
        // The emoji panel is built before the text field is looked up; this works because
        // initFaceView touches only mContext and its own layout.
        faceView = getFaceView();
        mCountEt = findViewById(R.id.m_count);
        // 获取焦点
        mCountEt.setFocusable(true);
        // 获取焦点 光标出现
        mCountEt.requestFocus();
        mRoot = findViewById(R.id.m_root);
        btnSendMessage = findViewById(R.id.btn_send_message);
        btnSendMessage.setOnClickListener(this);
        viewGroup = findViewById(R.id.view_group);
        findViewById(R.id.btn_gift).setOnClickListener(this);
        findViewById(R.id.et_group).setOnClickListener(this);
        findViewById(R.id.btn_face).setOnClickListener(this);
        findViewById(R.id.iv_select_img).setOnClickListener(this);
        findViewById(R.id.iv_cream).setOnClickListener(this);
        findViewById(R.id.btn_video).setOnClickListener(this);

        mCountEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 获取焦点
                mCountEt.setFocusable(true);
                //设置允许在touch mode下获得焦点
                mCountEt.setFocusableInTouchMode(true);
                // 获取焦点 光标出现
                mCountEt.requestFocus();
                // Clearing view_group on every touch closes any emoji or recorder panel so the
                // keyboard can take its place; returning false lets the EditText still handle the
                // touch for cursor placement.
                viewGroup.removeAllViews();
                return false;
            }
        });

        mCountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field hides the send button, so btn_send_message can only be tapped
                // with some text present; whitespace alone still shows it.
                if (s.toString().isEmpty()) {
                    btnSendMessage.setVisibility(View.GONE);
                } else {
                    btnSendMessage.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_select_img://选择照片
                inputDialogCallBack.selectImg();
                break;
            case R.id.iv_cream://拍照
                inputDialogCallBack.careame();
                break;
            case R.id.btn_video://使用语音
                if (mPremissionVoiceCallback == null) {
                    mPremissionVoiceCallback = new Runnable() {
                        @Override
                        public void run() {
                            // A new recorder holder replaces the panel in view_group each time
                            // the callback runs. Finished recordings go straight to sendMp3 with
                            // their length in seconds.
                            viewGroup.removeAllViews();
                            ActiveRecordVoiceViewHolder2 holder = new ActiveRecordVoiceViewHolder2(mContext, findViewById(R.id.view_group));
                            holder.addToParent();
                            holder.isShowing();
                            holder.setActionListener(new ActiveRecordVoiceViewHolder2.ActionListener() {
                                @Override
                                public void onUserFile(File file, int seconds) {
                                    inputDialogCallBack.sendMp3(file, seconds);
                                }
                            });

                            hideShowKeyboard();
                        }
                    };
                }
                // All three permissions are requested on every voice tap, with the cached Runnable
                // passed as the callback that builds the recorder.
                processResultUtil.requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, mPremissionVoiceCallback);
                break;
            // This id is the send button inside the emoji panel, wired in initFaceView; it checks
            // for blank text itself because it stays visible when the field is empty.
            case R.id.btn_send:
                if (mCountEt.getText().toString().trim().isEmpty()) {
                    return;
                }
                // The EditText itself is passed with 1 as the first argument, so the callback
                // reads the text from the field.
                inputDialogCallBack.sendTextMessage(1, mCountEt);
                break;
            case R.id.btn_send_message:
                inputDialogCallBack.sendTextMessage(1, mCountEt);
                break;
            case R.id.btn_face:
                // faceView is set once in initView from getFaceView, so the same panel instance is
                // re-added on every tap.
                if (faceView != null) {
                    showView(faceView);
                }
                break;
            case R.id.btn_gift:
                inputDialogCallBack.showGift();
                break;
        }
    }

    /**
     * 显示表情、语音、等
     */
    private void showView(View view) {
        if (view != null) {
            // Clearing first keeps a single panel in view_group, and it also detaches a panel that
            // is already shown, because adding a view that still has a parent throws
            // IllegalStateException.
            viewGroup.removeAllViews();
            viewGroup.addView(view);
            hideShowKeyboard();
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideShowKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This hides rather than toggles, so a panel opened again with the keyboard already hidden
        // stays uncovered. Nothing happens when the input method is not active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(mCountEt.getWindowToken(), 0);
        }
    }

    public View getFaceView() {
        // The panel is inflated on the first call only; later calls return the same view.
        if (mFaceView == null) {
            mFaceView = initFaceView();
        }
        return mFaceView;
    }

    private View initFaceView() {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View faceView = layoutInflater.inflate(R.layout.view_chat_face, null);
        // measure(0, 0) passes UNSPECIFIED specs, since 0 encodes that mode with size 0, so the
        // height is the layout's natural height before it has a parent.
        faceView.measure(0, 0);
        mFaceHeight = faceView.getMeasuredHeight();
        // The panel's own send button shares this dialog's click handler and lands in the btn_send
        // case of onClick.
        faceView.findViewById(R.id.btn_send).setOnClickListener(this);
        final RadioGroup radioGroup = faceView.findViewById(R.id.radio_group);
        ViewPager viewPager = faceView.findViewById(R.id.viewPager);
        // Keeps up to 10 pages on each side of the current one alive, so face pages are not
        // rebuilt while swiping.
        viewPager.setOffscreenPageLimit(10);
        final ImChatFacePagerAdapter pagerAdapter = new ImChatFacePagerAdapter(mContext, this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((RadioButton) radioGroup.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        int pageCount = pagerAdapter.getCount();
        for (int i = 0; i < pageCount; i++) {
            RadioButton radioButton = (RadioButton) layoutInflater.inflate(R.layout.view_chat_indicator, radioGroup, false);
            // Indicators get ids 10000, 10001 and so on and are added in page order, so
            // onPageSelected can index the group by page position.
            radioButton.setId(10000 + i);
            if (i == 0) {
                radioButton.setChecked(true);
            }
            radioGroup.addView(radioButton);

        }

        return faceView;
    }

    @Override
    public void onFaceClick(String faceName, int faceRc) {
        if (mCountEt != null) {
            // The span goes in at the selection start; when a range is selected, the selected text
            // is kept and the face lands before it.
            mCountEt.getText().insert(mCountEt.getSelectionStart(), TextRender.getFaceImageSpan(faceName, faceRc));
        }
    }

    @Override
    public void onFaceDeleteClick() {
        if (mCountEt != null) {
            int selection = mCountEt.getSelectionStart();
            String text = mCountEt.getText().toString();
            // With the cursor at 0 there is nothing before it, so nothing is deleted.
            if (selection > 0) {
                String charBefore = text.substring(selection - 1, selection);
                if ("]".equals(charBefore)) {
                    // lastIndexOf searches backward from selection: for "ab[smile]" with the
                    // cursor at 9, the bracket at 2 is found and "[smile]" goes as one unit,
                    // leaving "ab".
                    int start = text.lastIndexOf("[", selection);
                    if (start >= 0) {
                        mCountEt.getText().delete(start, selection);
                    } else {
                        // A ']' with no '[' before it is treated as an ordinary character and
                        // removed alone.
                        mCountEt.getText().delete(selection - 1, selection);
                    }
                } else {
                    mCountEt.getText().delete(selection - 1, selection);
                }
            }
        }
    }

    @Override
    public void onFaceDialogDismiss() {

    }


    /**
     * 用户录音文件
     */
    public void useVoice(File voiceFile, int seconds) {
        // Only records the file and its length and reveals mVoiceGroup when it exists; nothing is
        // sent from here.
        mVoiceFile = voiceFile;
        mVoiceSeconds = seconds;
        if (mVoiceGroup != null) {
            if (mVoiceGroup.getVisibility() != View.VISIBLE) {
                mVoiceGroup.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 删除语音
     */
    private void deleteVoice() {
        if (mVoiceLayout != null) {
            // Playback stops first, then the file is deleted from disk if it exists, and the state
            // returns to no recording with the voice group hidden.
            mVoiceLayout.stopPlay();
        }
        mVoiceSeconds = 0;
        if (mVoiceFile != null && mVoiceFile.exists()) {
            mVoiceFile.delete();
        }
        mVoiceFile = null;
        if (mVoiceGroup != null) {
            if (mVoiceGroup.getVisibility() != View.GONE) {
                mVoiceGroup.setVisibility(View.GONE);
            }
        }
    }
}
