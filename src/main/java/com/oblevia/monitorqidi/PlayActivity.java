/*
 * Full-screen live player with three channels: channel 0 is the main view, and channels 1 and 2
 * are the small side views. Each channel has its own Live player, surface, start thread and stop
 * thread. Channel 0 is configured from the launching intent; channels 1 and 2 are configured from
 * NodeListActivity results. onPlayBtn toggles a channel, starting it when its player is in INIT
 * and stopping it otherwise. Player callbacks are reposted through mHandler, with the channel in
 * arg1, so the progress bar is updated on the UI thread. Screenshot, recording and mute also act
 * on the main view or the music stream.
 */
package com.oblevia.monitorqidi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.oblevia.monitorqidi.hk.Live;
import com.oblevia.monitorqidi.hk.LiveState;
import com.oblevia.monitorqidi.hk.MediaPlayer;
import com.oblevia.monitorqidi.hk.MediaPlayerMessageCallback;
import com.oblevia.monitorqidi.hk.NetException;
import com.oblevia.monitorqidi.tools.ScreenShot;

import java.io.File;

public class PlayActivity extends Activity implements View.OnClickListener,MediaPlayerMessageCallback,SurfaceHolder.Callback {
	/**
	 * This code shares mHandler's switch with MediaPlayer's status codes, so its value must differ
	 * from each of them or the switch will not compile.
	 */
	protected static final int START_THREAD_FAIL = 1;
	protected static final String LOG_TAG = null;
	/**
	 * Sets the size of every per-channel array. Index 0 is the main surface, index 1 the left sub
	 * view and index 2 the right one.
	 */
	private static final int NUM = 3;
    // 控制播放
    private Live mLivePlayer[];
    // 录制系列按钮
    private View backBtn;
    private View addView;
    private View addView1;
    private View addView2;
    private View cameraBtn;
    private View recorderBtn;
    private View closeBtn;
    private View silentBtn;
    private Drawable drawable_silent;
    private Drawable drawable_audio;
    private Resources res;
    private ImageView soundVoice;
    /**
     * True while this screen has muted the music stream; the volume from before muting is kept
     * under "sound" in the preferences.
     */
    private boolean isSilent = false;
    private SharedPreferences sp;
    private AudioManager mAudioManager = null;
    private boolean isStartRecord = false;
    /**
     * Made visible only after startRecord succeeds; tapping it while visible calls stop on channel
     * 0.
     */
    private TextView mStopRecord;

    //播放的url列表
    private String[] mUrl;
    private String[] mUserName;
    private String[] mPassword;
    // 播放的图像显示控件
    private SurfaceView[] mVideoSurface;
    // 显示标题 
    private TextView mTitle;
    //显示等待的progressbar
    private ProgressBar mProgressBar;
    
    //控制流程的线程
    private Thread mStartThread[];
    /**
     * Per channel; startVideo joins any pending stop thread before it starts the player.
     */
    private Thread mStopThread[];
 
    //消息处理器
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // arg1 carries the channel index, as set by the three-argument sendMessage.
            switch (msg.what) {
            case START_THREAD_FAIL:
                handleStartThreadFail(msg.arg1);
                break;
            // 播放器回调的状态码
            case MediaPlayer.PLAY_RTSP_SUCCESS:
            	handleRtspSuccess(msg.arg1);
                break;
            case MediaPlayer.START_OPEN_FAILED:
                handleDisplayFail(msg.arg1);
            	break;
            case MediaPlayer.PLAY_DISPLAY_SUCCESS:
            	handleDisplaySuccess(msg.arg1);
            	break;
            case MediaPlayer.STOP_SUCCESS:
            	handleStopSuccess(msg.arg1);
            	break;
            	}
        }
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_activity_layout);
        init();
    }

    @Override
    public void onResume() {
        // Each resume toggles channel 0, which starts it from INIT; if the channel is not in INIT,
        // the same call stops it instead.
        super.onResume();
        // 开始播放
        onPlayBtn(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 速度优先 停止播放
        if(mLivePlayer[0].GetState() != LiveState.INIT){
        	onPlayBtn(0);
        }
        

        Log.e("PlayActivity", "debug StopThread onPause");
    }

    private void init() {
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        sp = getSharedPreferences("sound", MODE_PRIVATE);
        res=getResources();
        drawable_audio=res.getDrawable(R.drawable.audio_volume);
        drawable_silent=res.getDrawable(R.drawable.audio_volume_muted);
        mStopRecord = (TextView) findViewById(R.id.stop_record);
        mStopRecord.setOnClickListener(this);
        soundVoice = (ImageView) findViewById(R.id.voice);
        // 显示标题
        mTitle = (TextView)this.findViewById(R.id.video_title);
        mTitle.setText(this.getIntent().getStringExtra("play_title"));
        
        mLivePlayer = new Live[NUM];
        mUrl = new String[NUM];
        mUserName = new String[NUM];
        mPassword = new String[NUM];
        mStartThread = new Thread[NUM];
        mStopThread = new Thread[NUM];
        mVideoSurface = new SurfaceView[NUM];
        //多路监控
        for(int i=0;i<NUM;i++){
	        mLivePlayer[i] = new Live(this);
	        // Passing i makes every callback report its own channel number.
	        mLivePlayer[i].setMessageCallback(this,i);
	        mStartThread[i] = null;
	        mStopThread[i] = null;
	        mVideoSurface[i] = null;
        }
        //主通道视频流
        mVideoSurface[0]=(SurfaceView)findViewById(R.id.video_surface);
        //两个子通道视频流
        mVideoSurface[1]=(SurfaceView)findViewById(R.id.sv1);
        mVideoSurface[2]=(SurfaceView)findViewById(R.id.sv2);
        // 显示等待的progressbar
        mProgressBar = (ProgressBar)findViewById(R.id.progressBar);
        // Channel 0 gets its URL and credentials from the launching intent's extras before the
        // first play.
        setPlayer(0,this.getIntent());
        // 返回前一个界面
		backBtn = findViewById(R.id.play_back);
		backBtn.setOnClickListener(this);
        // 添加监控子画面（左，右）
		addView = findViewById(R.id.addview);
		addView.setOnClickListener(this);
		addView1 = findViewById(R.id.addview1);
		addView1.setOnClickListener(this);
		addView2 = findViewById(R.id.addview2);
		addView2.setOnClickListener(this);
		// 截图
		cameraBtn = findViewById(R.id.btn_camera);
		cameraBtn.setOnClickListener(this);
		// 录像
		recorderBtn = findViewById(R.id.btn_recorder);
		recorderBtn.setOnClickListener(this);
		// 关闭视频流并退出全屏
		closeBtn = findViewById(R.id.btn_close);
		closeBtn.setOnClickListener(this);
		// 关闭/开放当前视频流的声音
		silentBtn = findViewById(R.id.btn_silent);
		silentBtn.setOnClickListener(this);
    }
    
    // 控件点击时的回调函数
    @Override
    public void onClick(View v) {
		switch (v.getId()) {
		// 退出全屏播放界面
			case R.id.play_back:
				finish();
				break;
				
			case R.id.stop_record:
				if (mStopRecord.getVisibility() == View.VISIBLE) {
					mLivePlayer[0].stop();
					mStopRecord.setVisibility(View.GONE);
					Toast.makeText(this, "录制文件已保存在T卡recording文件夹", Toast.LENGTH_SHORT).show();
				}
				break;
		//添加分屏
			case R.id.addview:
				if (addView.getVisibility() == View.VISIBLE) {
					// Opened without set_live_player, so picking a leaf there starts a new player
					// screen instead of returning a URL.
					Intent intent=new Intent(this ,NodeListActivity.class);
					startActivity(intent);
				}
				break;
		// 为左、右子画面(通道1、2)选一个摄像机, 结果在onActivityResult
			case R.id.addview1:
			case R.id.addview2:
				Intent pick = new Intent(this, NodeListActivity.class);
				pick.putExtra("set_live_player", true);
				// The request code doubles as the channel index (addview1 is 1, addview2 is 2),
				// and onActivityResult uses it as such.
				startActivityForResult(pick, v.getId() == R.id.addview1 ? 1 : 2);
				break;
		// 关闭视频流并退出
			case R.id.btn_close:
				for (int i = 0; i < NUM; i++) {
					// Players still in INIT were never started, so only the others are stopped.
					if (mLivePlayer[i].GetState() != LiveState.INIT) {
						mLivePlayer[i].stop();
					}
				}
				finish();
				break;
	    //截图
			case R.id.btn_camera:
				boolean isSuccess = ScreenShot.shoot(this);
				if (isSuccess) {
					//截图成功
					Toast.makeText(this, "成功截图,文件保存在T卡shot文件夹下",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "未插入T卡或者储存空间不足", Toast.LENGTH_SHORT).show();
				}
				break;
		//录像
			case R.id.btn_recorder:
				// Records channel 0 into a recording folder at the root of external storage.
				String path=Environment.getExternalStorageDirectory().getPath()+File.separator+"recording"+File.separator;
				isStartRecord=mLivePlayer[0].startRecord(path);
				Log.d("isStartRecord", isStartRecord+"");
				if (isStartRecord) {
					mStopRecord.setVisibility(View.VISIBLE);
					Toast.makeText(this, "开始录制", Toast.LENGTH_SHORT).show();
				}else {
					Toast.makeText(this, "未就绪", Toast.LENGTH_SHORT).show();
				}
				break;
		//静音
			case R.id.btn_silent:
				if (!isSilent) {
					int current=mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
					Log.d("current-->", current+"");
					SharedPreferences.Editor edit =sp.edit();
					// The current volume is saved before it is set to zero, so unmuting can
					// restore it.
					edit.putInt("sound", current);
					edit.commit();
					mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
					isSilent=true;
					soundVoice.setImageDrawable(drawable_audio);
					Toast.makeText(this, "声音已关闭", Toast.LENGTH_SHORT).show();
				} else {
					// The default of 0 is used when nothing was saved, which leaves the stream
					// silent.
					int sound=sp.getInt("sound", 0);
					Log.d("sound", sound+"");
					mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, sound, 0);
					isSilent=false;
					soundVoice.setImageDrawable(drawable_silent);
					Toast.makeText(this, "声音已开启", Toast.LENGTH_SHORT).show();
				}
				
				break;
		}
    }
    
 
    // NodeListActivity以结果码0和play_url返回选中的摄像机, 在请求的通道上播放
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CANCELED is also 0, but a plain Back from the picker returns no data, so the null
        // check filters it out.
        if (resultCode == 0 && data != null) {
            setPlayer(requestCode, data);
            // This toggles the channel, so if the chosen channel is already playing it is stopped
            // rather than switched to the new URL.
            onPlayBtn(requestCode);
        }
    }

    /**
     * The surfaces are handed straight to Live.start, so these holder callbacks do nothing.
     */
    public void surfaceCreated(SurfaceHolder holder) {

	}

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
	    
	}

	@Override
	public void onMessageCallback(int message,int channel,int data) {
		// Called by the players; posting to mHandler moves the handling onto the thread that
		// created the handler.
		sendMessage(message,channel,data);
	}
 
    private void sendMessage(int msg,int channel,int data){
    	Message message = Message.obtain();
    	message.what = msg;
    	message.arg1= channel;
    	message.arg2 = data;
    	mHandler.sendMessage(message);
    }
    
    private void setPlayer(int id, Intent intent) {
        // 初始化视频流参数
    	mUserName[id] = intent.getStringExtra("play_user_name");
        mPassword[id] = intent.getStringExtra("play_password");
        mUrl[id]= intent.getStringExtra("play_url");

        mLivePlayer[id].setParam(3, mUrl[id], mUserName[id], mPassword[id]);
    }

    private void onPlayBtn(final int id) {
		Log.e("PlayActivity", "debug onPlayBtn id:"+id+" LiveState:"+mLivePlayer[id].GetState()); 
		// Channels without parameters are skipped entirely and no progress bar is shown.
		if(mLivePlayer[id].paramIsSet){
			if(mLivePlayer[id].GetState() == LiveState.INIT){
				//连续点击播放
				if(mStartThread[id] != null){
					// While an earlier start thread is still alive the tap is ignored, so repeated
					// taps do not start players in parallel.
					if(mStartThread[id].isAlive()){
						
					}else{
						startVideo(id);
					}
				//如果变量没有准备好
				}else{
					startVideo(id);
				}
			//连续点击停止
			}else{
				if(mStopThread[id] != null){
					if(mStopThread[id].isAlive()){
						
					}else{
						stopVideo(id);
					}
				}else{
					stopVideo(id);
				}
			}
			// Shown after either a start or a stop; the handler hides it again on start failure,
			// stop success or display success.
			mProgressBar.setVisibility(View.VISIBLE);
		}
    }

    private void startVideo(final int id){
    	mStartThread[id] = new Thread(new Runnable() {
			@Override
			public void run() {
				Log.d(LOG_TAG, "startVideo >>> step1 id:"+id+" state:"+mLivePlayer[id].GetState());
				try {
					// Waiting for the previous stop thread keeps a new start from overlapping a
					// shutdown on the same channel.
					if(mStopThread[id] != null)
						mStopThread[id].join();
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				Log.d(LOG_TAG, "startVideo >>> step2 id:"+id+" state:"+mLivePlayer[id].GetState());
				// Skips the start if the player has already reached STREAM or DISPLAY.
				if(mLivePlayer[id].GetState()!=LiveState.STREAM && mLivePlayer[id].GetState()!=LiveState.DISPLAY ){
					Log.d(LOG_TAG, "startVideo >>> step3 id:"+id+" state:"+mLivePlayer[id].GetState());
					try {
						mLivePlayer[id].start(mVideoSurface[id]);
					} catch (NetException e) {
						e.printStackTrace();
						// Posts START_THREAD_FAIL so the handler hides the progress bar.
						sendMessage(START_THREAD_FAIL, 0);
					}
					Log.d(LOG_TAG, "mStartThread >>> step4 id:"+id+" state:"+mLivePlayer[id].GetState());
				}else{
					Log.d(LOG_TAG, "startVideo >>> mSubSurface is starting ");
				}
			}
		},"StartThread");
    	mStartThread[id].start();
    }
    private void stopVideo(final int id){
    	mStopThread[id] = new Thread(new Runnable(){
			@Override
			public void run() {
				try {
					if(mStopThread[id] != null)
						mStartThread[id].join();
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				if(mLivePlayer[id].GetState()==LiveState.INIT){
					Log.d(LOG_TAG, "stopVideo >>> mSubSurface have stoped id:"+id +" state:"+mLivePlayer[id].GetState());
				}else{
					Log.d("PlayActivity", "debug StopThread"+id+" stopped"); 
				}
			}
		},"StopThread");
       	mStopThread[id].start();
       	// The player is stopped on the calling thread right after the stop thread is launched;
       	// that thread only waits and logs the final state.
       	mLivePlayer[id].stop();
    }
    
    /**
     * Puts the value in arg2 and leaves arg1 at 0, which the handler reads as channel 0.
     */
    private void sendMessage(int msg,int arg2){
    	Message message = Message.obtain();
    	message.what = msg;
    	message.arg2 = arg2;
    	mHandler.sendMessage(message);
    }
    
    private void handleStartThreadFail(int id){
    	mProgressBar.setVisibility(View.GONE);
    }
    
    private void handleDisplayFail(int id){
    	Log.e("PlayActivity", "debug StopThread"+id+"is stopped"); 
    	// A display failure interrupts that channel's pending stop thread, which cuts its join
    	// short.
    	if(mStopThread[id] != null)
    		mStopThread[id].interrupt();
    }
    
    private void handleStopSuccess(int id){
    	mProgressBar.setVisibility(View.GONE);
    }
    
    private void handleDisplaySuccess(int id){
    	mProgressBar.setVisibility(View.GONE);
    }
    
    /**
     * RTSP success changes nothing on screen; the progress bar stays up until display success or a
     * failure.
     */
    private void handleRtspSuccess(int id){
    	
    }

}
