/*
 * Shows ContentItem objects in a ListView, each item building its own row. A new row is inflated
 * from the item's layout, bound to a Holder the item creates and tagged with it, and updateView
 * fills that holder on every call.
 */
package com.oblevia.monitorqidi.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

// 列表适配器: 每一项给出自己的布局和Holder
public class SampleAdapter extends BaseAdapter {
	private ArrayList<ContentItem> mList;
	private Context mContext;

	public SampleAdapter(ArrayList<ContentItem> list, Context context) {
		mList = list;
		mContext = context;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContentItem item = mList.get(position);
		// 新建的行才加载布局并绑定Holder, 复用的行取回它的Holder
		if (convertView == null) {
			// BaseAdapter reports one view type, so ListView may hand any recycled row to any
			// position; all items in one list must share a layout and holder type.
			convertView = LayoutInflater.from(mContext).inflate(item.getLayoutId(), parent, false);
			Holder holder = item.getHolder();
			item.bindView(convertView, holder);
			convertView.setTag(holder);
		}
		item.updateView((Holder) convertView.getTag());
		return convertView;
	}

	public interface ContentItem {
		public int getLayoutId();

		public void bindView(View root, Holder holder);

		public Holder getHolder();

		public void updateView(Holder holder);
	}

	public interface Holder {
	}
}
