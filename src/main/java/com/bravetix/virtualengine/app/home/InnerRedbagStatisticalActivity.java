/*
 * Shows locally stored grab records from LuckyMoneyDatabase in pages of 20, with pull-to-refresh
 * and load-more. Each query runs through TaskChain, and the offset is the number of rows the
 * adapter already holds. A first load or refresh goes through onRefreshSuccess, which also
 * switches the loading and empty views and then fetches a summary tip. Load-more goes through
 * showRecords. A refresh clears the adapter data first, so its query starts again at offset 0.
 */
package com.bravetix.virtualengine.app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bravetix.virtualengine.app.R;
import com.bravetix.virtualengine.app.abs.ui.BaseActivity;
import com.bravetix.virtualengine.app.abs.ui.TaskChain;
import com.bravetix.virtualengine.app.bean.RedBagRecord;
import com.bravetix.virtualengine.app.db.LuckyMoneyDatabase;
import com.bravetix.virtualengine.app.home.adapters.StatisticalAdapter;
import com.bravetix.virtualengine.app.widgets.RefreshLayout;

import java.util.List;

/**
*本地版抢单够统计
 */
public class InnerRedbagStatisticalActivity extends BaseActivity {

	private StatisticalAdapter adapter;
	private ListView listView;
	private RefreshLayout refreshLayout;
	private View dataLoadingView;
	private View emptyView;
	private TextView tipText;
	/**
	 * Created on first use, then opened and closed around each single query.
	 */
	private LuckyMoneyDatabase dbHelper = null;
	private int pageSize = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inner_redbag_activity_statisical);
		setTitle(R.string.redbag_statisical);
		// The right action opens VipUserActivity.
		setRightAction(R.string.upgrade, this::openVipUser);
		initViews();
		loadRecordsAsync();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initViews() {
		dataLoadingView = findViewById(R.id.data_load);
		emptyView = findViewById(R.id.no_date);
		listView = findViewById(R.id.listView);
		tipText = findViewById(R.id.my_tip);
		refreshLayout = findViewById(R.id.refreshLayout);
		// Pull-to-refresh restarts from the first page, and load-more fetches the next page.
		refreshLayout.setOnRefreshListener(this::reloadAll);
		refreshLayout.setOnLoadListener(this::refreshTotal);
	}

	private void loadRecordsAsync() {
		TaskChain.getInstance().onStart(this::getRecords)
				.onSuccess(this::onRefreshSuccess)
				.onError(this::showErrorState);
	}


	private void openVipUser(View v) {
		VipUserActivity.start(this);
	}

	/**
	 * getRecords and getRecordList run the same query and differ only in the callbacks chained
	 * after them.
	 */
	final List getRecords() {
		return queryRecords();
	}

	final List getRecordList() {
		return queryRecords();
	}

	final String getTipText() {
		return queryTipText();
	}

	private List<RedBagRecord> queryRecords() {
		if (dbHelper == null) {
			dbHelper = new LuckyMoneyDatabase(getApplicationContext());
		}
		dbHelper.open();
		// For example, no adapter yet gives offset 0; after a first page of 20 rows, load-more
		// asks for rows from offset 20.
		int offset = adapter != null ? adapter.getData().size() : 0;
		List<RedBagRecord> records = dbHelper.queryRecords(pageSize, offset);
		dbHelper.close();
		return records;
	}

	private String queryTipText() {
		if (dbHelper == null) {
			dbHelper = new LuckyMoneyDatabase(getApplicationContext());
		}
		dbHelper.open();
		String tip = dbHelper.getTipText();
		dbHelper.close();
		return tip;
	}

	private void showTip(String tip) {
		if (tipText != null) {
			tipText.setVisibility(View.VISIBLE);
			// The tip must contain a '#' separating its two parts, for example "a#b" fills both
			// placeholders; without one, strings[1] throws.
			String[] strings = tip.split("#");
			tipText.setText(getResources().getString(R.string.statisical_tip, strings[0], strings[1]));
		}
	}

	private void onLoadError(Throwable tr) {
		refreshLayout.setLoading(false);
	}

	private void showRecords(List records) {
		refreshLayout.setLoading(false);
		// An empty page only stops the loading indicator and leaves the list as it is.
		if (records == null || records.size() == 0) {
		} else {
			if (adapter == null) {
				adapter = new StatisticalAdapter(InnerRedbagStatisticalActivity.this, records);
				listView.setAdapter(adapter);
			} else {
				adapter.setData(records);
				adapter.notifyDataSetChanged();
			}
		}
	}

	final void reloadAll() {
		if (adapter != null && adapter.getData() != null) {
			// Cleared in place so that the next query's offset falls back to 0.
			adapter.getData().clear();
			adapter.notifyDataSetChanged();
		}
		loadRecordsAsync();
	}

	final void refreshTotal() {
		loadTotalAsync();
	}

	private void loadTotalAsync() {
		TaskChain.getInstance()
				.onStart(this::getRecordList)
				.onSuccess(this::showRecords)
				.onError(this::onLoadError);
	}

	/**
	 * Shows the empty view on a failed first load or refresh and stops the refresh spinner.
	 */
	private void showErrorState(Throwable tr) {
		dataLoadingView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		refreshLayout.setRefreshing(false);
	}

	private void onRefreshSuccess(List records) {
		refreshLayout.setRefreshing(false);
		if (records == null || records.size() == 0) {
			dataLoadingView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			dataLoadingView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			if (adapter == null) {
				adapter = new StatisticalAdapter(InnerRedbagStatisticalActivity.this, records);
				listView.setAdapter(adapter);
			} else {
				adapter.setData(records);
				adapter.notifyDataSetChanged();
			}
			// The tip is fetched only after a non-empty result, and no error callback is attached
			// to this chain.
			TaskChain.getInstance()
					.onStart(this::getTipText)
					.onSuccess(this::showTip);
		}
	}

	public static void start(Context context) {
		context.startActivity(new Intent(context, InnerRedbagStatisticalActivity.class));
	}
}
