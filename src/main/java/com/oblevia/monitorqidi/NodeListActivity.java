/*
 * Logs in with the credentials stored in MonitorApp, or with a default account if none are stored.
 * On success it loads the video point tree through VideoPointTask. Every node is kept in mAllList,
 * and mList holds only the current level, filtered by parent id. A stack of parent ids tracks how
 * far the user has descended, and Back pops it. Tapping a leaf either returns its URL as the
 * activity result (when launched with set_live_player) or starts playback directly.
 */
package com.oblevia.monitorqidi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.oblevia.monitorqidi.client.QidiLoginTask;
import com.oblevia.monitorqidi.client.VideoPointTask;
import com.oblevia.monitorqidi.types.PlatformInfo;
import com.oblevia.monitorqidi.ui.PointContentItem;
import com.oblevia.monitorqidi.ui.SampleAdapter;

import java.util.ArrayList;
import java.util.Stack;

/**
 *   返回整个视频树型节点，
 */
public class NodeListActivity extends Activity implements VideoPointTask.VideoPointCallback,QidiLoginTask.QidiLoginCallback {
	/**
	 * This is the adapter's backing list; it is cleared and refilled in place so the adapter keeps
	 * the same reference.
	 */
	private ArrayList<SampleAdapter.ContentItem> mList = new ArrayList<SampleAdapter.ContentItem>();
	/**
	 * Holds every node from the last query as a flat list; nodes are linked to their parent
	 * through pid.
	 */
	private ArrayList<SampleAdapter.ContentItem> mAllList = new ArrayList<SampleAdapter.ContentItem>();
	private SampleAdapter mAdapter;
	private ListView mListView;
	private ProgressDialog mDialog;
	// 设置播放器的请求标志
	private boolean setLivePlayerFlag = false;
	// 层次目录堆栈,可以在这里方便地实现 整个树形结构以及子树形结构的遍历
	private Stack<String> mNodeStack = new Stack<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initListView();
		//登录, 用登录界面保存的用户名和密码, 没有时用默认账号
		String[] params = MonitorApp.getQidiLoginParams();
		if (params != null) {
			// params[0] is the user and params[1] the password, in the order login stores them.
			login(params[0], params[1]);
		} else {
			login("demo_user","PASSWORD_PLACEHOLDER");
		}
		
	}

	// 初始化ListView
	private void initListView() {
		mListView = (ListView) findViewById(R.id.sample_listview);
		mAdapter = new SampleAdapter(mList, this);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(mListener);
	}
	
	@Override
    public void onResume() {
        super.onResume();
        // Read from the launching intent on every resume. PlayActivity sets it to true when it
        // picks a camera for a sub-channel.
        setLivePlayerFlag = getIntent().getBooleanExtra("set_live_player", false);
    }
	
	private void login(String user, String pwd) {
		String [] params = new String[]{user,pwd};
		MonitorApp.setQidiLoginParams(params);
		QidiLoginTask task = new QidiLoginTask(this, this);
		task.execute(params);
		mDialog = new ProgressDialog(this);
		mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mDialog.setCancelable(false);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		mDialog.setContentView(R.layout.progress_dlg);
		TextView tv = (TextView) mDialog.getWindow().findViewById(R.id.message);
		tv.setText(R.string.home_loginning);
		
	}

	// 登录成功就开始查询树型结构
	private void queryPoints() {
		String[] loginParams = MonitorApp.getQidiLoginParams();
		// With no stored parameters nothing is queried and no dialog is shown.
		if (loginParams!=null){
		VideoPointTask task = new VideoPointTask(this, this);
		task.execute(loginParams);
		mDialog = new ProgressDialog(this);
		mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mDialog.setCancelable(false);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		mDialog.setContentView(R.layout.progress_dlg);
		TextView tv = (TextView) mDialog.getWindow().findViewById(R.id.message);
		tv.setText(R.string.home_querying);
		}
	}

	// 树型回调函数
	@Override
	public void onCompleted(ArrayList<SampleAdapter.ContentItem> list) {
		mDialog.dismiss();
		// A null list keeps the previously shown tree.
		if (list != null) {
			mAllList.clear();
			mAllList.addAll(list);
			// The stack is not reset, so new data is shown at the current level.
			updateListView();
		}
	}
  // onClick回调函数
	private AdapterView.OnItemClickListener mListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			SampleAdapter.ContentItem contentItem = (SampleAdapter.ContentItem) mAdapter.getItem(position);
			if (contentItem instanceof PointContentItem) {
				PointContentItem pItem = (PointContentItem) contentItem;
				// A parent node pushes its id. For example, tapping node "12" shows the nodes
				// whose pid is "12".
				if (pItem.isparent) {
					// 非叶子节点就进入下级树节点
					mNodeStack.push(pItem.id);
					updateListView();
				} else if (setLivePlayerFlag) {
					Intent resIntent = new Intent();
					resIntent.putExtra("play_url", pItem.getUrl());
					// Result code 0 with play_url is exactly what PlayActivity.onActivityResult
					// checks for.
					NodeListActivity.this.setResult(0, resIntent);
					NodeListActivity.this.finish();
				} else {
					 pItem.startPlayUI();
				}
			}
		}
	};

	// 监听返回键
	@Override
	public void onBackPressed() {
		// An empty stack means the top level, so Back leaves the activity. Otherwise one level is
		// popped; for example, stack [12, 30] becomes [12] and the children of 12 are shown again.
		if (mNodeStack.empty()) {
			super.onBackPressed();
		} else {
			mNodeStack.pop();
			updateListView();
		}
	}

	// 遍历树形节点
	private void updateListView() {
		mList.clear();
		for (SampleAdapter.ContentItem item : mAllList) {
			if (item instanceof PointContentItem) {
				PointContentItem pItem = (PointContentItem) item;
				if (mNodeStack.empty()) {
					// Top-level nodes are those whose pid is "0". Items that are not
					// PointContentItem are never shown.
					if("0".equals(pItem.pid)){
						mList.add(item);
					}
				} else {
					if (mNodeStack.peek().equals(pItem.pid)) {
						mList.add(item);
					}
				}
			}
		}
		mAdapter.notifyDataSetChanged();
	}

	// 登录任务完成时的回调函数
	@Override
	public void onLoginReturned(ArrayList<PlatformInfo> plist) {
		mDialog.dismiss();
		// A failed login shows an error dialog whose OK button closes this activity.
		if (plist==null||plist.size()==0) {
			showErrDialog();
		} else {
			queryPoints();
		}
		
	}
	// 登录错误处理
	private void showErrDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.login_err_title);
		builder.setMessage(R.string.login_err_msg);
		builder.setPositiveButton(R.string.ok,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						NodeListActivity.this.finish();
					}
				});
		Dialog dialog = builder.create();
		// The dialog cannot be cancelled, so OK is the only way out and it always finishes the
		// activity.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

}
