/*
 * Records a voice clip while a button is held and reports the saved file with its length in
 * seconds. A press starts a MediaRecorder writing to mFile, a one-second Timer advances the
 * elapsed-time text, and ObtainDecibelThread samples the amplitude every 200 ms. Each sample is
 * posted to volumeHandler, which feeds the wave view on the handler's thread. Dragging into a
 * fixed area presses the delete button, and releasing there cancels the clip and deletes the file.
 * Any other release goes through finishRecord, which discards clips under MIN_INTERVAL_TIME and
 * otherwise hands the path and duration to OnFinishedRecordListener.
 */
package com.ixrelin.multiartplatform.xmchat.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.config.SystemDir;
import com.ixrelin.multiartplatform.utils.DensityUtil;
import com.ixrelin.multiartplatform.utils.StringUtils;
import com.mirinor.baselibrary.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class VoiceControllerView extends RelativeLayout {
    protected static final int DEFAULT_MIN_TIME_UPDATE_TIME = 1000;
    private QQLineWaveVoiceView mLineVoiceView;
    private Button mBtnRecording;
    private TextView mRecordTips;
    /**
     * Set on each press and read on release to measure how long the button was held. Being static,
     * it is one value for all instances.
     */
    private static long startTime;
    private int MIN_INTERVAL_TIME = 1000;
    private int MAX_INTERVAL_TIME = 60000000;
    /**
     * Built once when the view is created, so every recording made by this view writes to and
     * deletes the same path.
     */
    private String mFile = SystemDir.INSTANCE.getAudioCacheDir(this.getContext()) + "/voice_" + System.currentTimeMillis() + ".wav";
    private MediaRecorder mRecorder;
    Message msg = null;
    private Context mContext;
    private float x;
    private float y;
    /**
     * Elapsed milliseconds shown in the wave view. The timer task advances it, and stopRecording
     * and a too-short finish reset it to 0.
     */
    private long recordTotalTime;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Bounds of the delete area in the recording button's own touch coordinates, set again on each
     * press.
     */
    private float deleteStartX;
    private float deleteEndX;
    private float deleteStartY;
    private float deleteEndY;
    private Button btnDelete;
    private OnFinishedRecordListener finishedListener;


    public VoiceControllerView(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and runs initData. The other two leave the child
     * views and touch handling unset.
     */
    public VoiceControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View layout = inflate(getContext(), R.layout.include_voice_layout, this);
        mLineVoiceView = layout.findViewById(R.id.horvoiceview);
        mRecordTips = layout.findViewById(R.id.record_tips);
        mBtnRecording = layout.findViewById(R.id.iv_recording);
        btnDelete = layout.findViewById(R.id.btnDelete);
        initData();
    }

    public VoiceControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initData() {
        // Bound to the thread that builds the view, so amplitude samples and timer ticks reach the
        // views on that thread. what -1 carries a Float amplitude for the wave, and -100 stops
        // recording.
        volumeHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == -100) {
                    stopRecording();
                } else if (msg.what == -1) {
                    float data = (float) msg.obj;
                    mLineVoiceView.refreshElement(data);
                }
            }
        };
        mBtnRecording.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();
                y = event.getY();
                x = event.getX();
                // The listener returns true for every event so the button keeps receiving the move
                // and up events of the gesture after the down.
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mBtnRecording.setPressed(true);
                        // The delete area spans 120dp to 190dp across and 0 to 120dp down.
                        deleteStartX = DensityUtil.dip2px(mContext, 100) + DensityUtil.dip2px(mContext, 20);
                        deleteEndX = DensityUtil.dip2px(mContext, 100) + DensityUtil.dip2px(mContext, 40) + DensityUtil.dip2px(mContext, 50);
                        deleteStartY = DensityUtil.dip2px(mContext, 0);
                        deleteEndY = DensityUtil.dip2px(mContext, 20) + DensityUtil.dip2px(mContext, 100);
                        btnDelete.setVisibility(View.VISIBLE);
                        LogUtils.e("touch", " recording down  x = " + event.getX() + " y = " + event.getY());
                        initStartRecord();
                        break;
                    // Falls through, so a cancelled gesture is handled like a release.
                    case MotionEvent.ACTION_CANCEL:

                    case MotionEvent.ACTION_UP:
                        mBtnRecording.setPressed(false);
                        LogUtils.e("touch", " recording up  x = " + event.getX() + " y = " + event.getY());
                        mRecordTips.setVisibility(VISIBLE);
                        // A zero amplitude flattens the wave as soon as the finger lifts.
                        msg = Message.obtain();
                        msg.what = -1;
                        msg.obj = 0f;
                        volumeHandler.sendMessage(msg);

                        // The delete button's pressed state, set during moves, is what tells a
                        // cancel from a finish.
                        if (btnDelete.isPressed()) {
                            LogUtils.e("删除录音:");
                            btnDelete.setPressed(false);
                            cancelRecord();
                        } else {
                            if ((System.currentTimeMillis() - startTime) <= MAX_INTERVAL_TIME) {
                                LogUtils.d("结束录音:");
                                finishRecord();

                            }
                        }

                        break;
                    case MotionEvent.ACTION_MOVE:
                        LogUtils.e("touch", " recording move  x = " + event.getX() + " y = " + event.getY());
                        // The area is tested on each move, and the pressed state follows the
                        // finger in and out, so only the last position before release counts.
                        if (x > deleteStartX && x < deleteEndX && y > deleteStartY && y < deleteEndY) {
                            LogUtils.e("touch", " 进入删除按钮范围 ");
                            btnDelete.setPressed(true);
                        } else {
                            btnDelete.setPressed(false);
                        }
                        break;
                }
                return true;
            }
        });
    }

    private void cancelRecord() {
        stopRecording();
        new File(mFile).delete();
    }

    /**
     * A hold shorter than MIN_INTERVAL_TIME (1000 ms) stops recording, shows a tip and deletes the
     * file. Otherwise the saved file is opened with MediaPlayer to read its length.
     */
    private void finishRecord() {
        if ((System.currentTimeMillis() - startTime) < MIN_INTERVAL_TIME) {
            stopRecording();
            mRecordTips.setText("录音时间太短");
            recordTotalTime = 0;
            btnDelete.setPressed(false);
            btnDelete.setVisibility(View.GONE);
            new File(mFile).delete();
        } else {
            stopRecording();
            LogUtils.d("录音完成的路径:" + mFile);

            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(mFile);
                mediaPlayer.prepare();
                LogUtils.d("获取到的时长:" + mediaPlayer.getDuration() / 1000);

            } catch (Exception e) {

            }
            if (finishedListener != null) {
                // The duration in milliseconds is divided by 1000 with integer division, so 2500
                // ms reports 2 seconds.
                finishedListener.onFinishedRecord(mFile, mediaPlayer.getDuration() / 1000);
            }

        }


    }

    @SuppressLint("HandlerLeak")
    private Handler volumeHandler;
    private ObtainDecibelThread mThread;


    private void initStartRecord() {

        startTime = System.currentTimeMillis();
        mRecordTips.setVisibility(INVISIBLE);
        startRecording();

    }

    private void startRecording() {

        if (mRecorder != null) {
            // A kept recorder is reset for reuse. Source, format, encoder and output file are then
            // set in the order MediaRecorder requires before prepare and start.
            mRecorder.reset();
        } else {
            mRecorder = new MediaRecorder();
        }

        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // The cache directory and an empty target file are created first, so the output path
        // exists when prepare runs.
        File audioDir = new File(SystemDir.INSTANCE.getAudioCacheDir(getContext()));
        if (!audioDir.exists()) {
            audioDir.mkdirs();
        }
        File targetFile = new File(mFile);
        LogUtils.d("创建文件的路径:" + mFile);
        LogUtils.d("文件创建成功:" + audioDir.exists());
        if (!targetFile.exists()) {
            try {
                targetFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mRecorder.setOutputFile(mFile);
        try {
            mRecorder.prepare();
            mRecorder.start();
            //启动定时器
            initTimer();
        } catch (Exception e) {
            // A failed prepare/start releases the recorder and gives up on this press, so a
            // lasting failure, such as no microphone permission, does not loop.
            LogUtils.d("preparestart异常,重新开始录音:" + e.toString());
            e.printStackTrace();
            mRecorder.release();
            mRecorder = null;
            return;
        }
        // Runs only after a successful start, so there is one amplitude thread at a time.
        mThread = new ObtainDecibelThread();
        mThread.start();
    }

    private void stopRecording() {
        mRecordTips.setText("按住说话");
        btnDelete.setVisibility(View.GONE);
        recordTotalTime = 0;
        // Teardown order: the timer is cancelled first so no further tick is posted, then the
        // amplitude thread is told to exit, then the recorder is stopped.
        if (timer != null) {
            timer.cancel();
            timer = null;
            timerTask = null;
        }
        if (mThread != null) {
            mThread.exit();
            mThread = null;
        }
        if (mRecorder != null) {

            try {
                try {
                    mLineVoiceView.setText("00:00");
                    // MediaRecorder.stop throws a RuntimeException when no valid audio was
                    // captured, such as right after start. Here it is caught, the recorder stays
                    // set, and startRecording resets it on the next press.
                    mRecorder.stop();
                    mRecorder.reset();
                    mRecorder.release();
                    mRecorder = null;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            } finally {

            }
        }
    }

    private void initTimer() {
        // Ticks start at once and then come every second on the Timer's own thread. Each tick
        // posts to volumeHandler, so recordTotalTime and the text change on the handler's thread.
        // The first tick already adds 1000, so the display shows one second straight away.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                volumeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        recordTotalTime += 1000;
                        updateTimerUI();
                    }
                });
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    private void updateTimerUI() {
        // StringUtils.formatTime turns the millisecond total into the label, padded with a space
        // on each side.
        long realTime = recordTotalTime;
        String retString = String.format(" %s ", StringUtils.formatTime(realTime));
        mLineVoiceView.setText(retString);
    }

    private class ObtainDecibelThread extends Thread {
        /**
         * volatile, so an exit call made on the main thread is seen by this loop.
         */
        private volatile boolean running = true;

        public void exit() {
            running = false;
        }

        @Override
        public void run() {
            LogUtils.d("检测到的分贝001:");
            while (running) {
                // The null check and the volatile flag both stop the loop. stopRecording sets
                // mRecorder to null from the main thread, so a local copy is read, and a call on
                // a released recorder also ends the loop.
                MediaRecorder recorder = mRecorder;
                if (recorder == null || !running) {
                    break;
                }
                float vol;
                try {
                    // getMaxAmplitude returns the peak since the previous call, up to 32767, so
                    // vol lies between 0 and just under 1. A peak of 16384 gives 0.5.
                    vol = 1f * recorder.getMaxAmplitude() / 32768f;
                } catch (IllegalStateException e) {
                    break;
                }
                LogUtils.d("检测到的分贝002:" + vol);
                // This uses a local message, so the msg field stays with the main thread.
                Message volumeMsg = Message.obtain();
                volumeMsg.what = -1;
                volumeMsg.obj = vol;

                volumeHandler.sendMessage(volumeMsg);
                try {
                    // Gives about five samples per second. An interrupt is logged and the loop
                    // goes on.
                    Thread.sleep(200);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only one listener is held, so a later call replaces the earlier one and null stops
     * notifications.
     */
    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        this.finishedListener = listener;
    }

    /**
     * 录音结束监听
     */
    public interface OnFinishedRecordListener {
        /**
         * audioPath is the recorded file, and time is its length in whole seconds.
         */
        public void onFinishedRecord(String audioPath, int time);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The layout itself consumes no touches, so recording is driven only by the button's
        // listener.
        return false;
    }
}
