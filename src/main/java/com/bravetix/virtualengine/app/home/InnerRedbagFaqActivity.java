/*
 * Lists FAQ entries whose titles come from a string array and whose icons come from a fixed array,
 * paired by index. Tapping a row flips its answer between shown and hidden and records the new
 * state in the adapter's expand map, keyed by title.
 */
package com.bravetix.virtualengine.app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravetix.virtualengine.app.R;
import com.bravetix.virtualengine.app.abs.ui.BaseActivity;
import com.bravetix.virtualengine.app.bean.FaqItem;
import com.bravetix.virtualengine.app.home.adapters.FaqAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 疑难解答
 */
public class InnerRedbagFaqActivity extends BaseActivity {

	private RecyclerView faqList;
	private LinearLayoutManager layoutManager;
	private FaqAdapter faqAdapter;

	public static void start(Context context) {
		context.startActivity(new Intent(context, InnerRedbagFaqActivity.class));
	}

	/**
	 * Only calls through to super.
	 */
	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_faq);
		setTitle(R.string.faq);
		faqList = findViewById(R.id.recycleview);
		layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		faqList.setLayoutManager(layoutManager);
			faqAdapter = new FaqAdapter(this);
			faqList.setAdapter(faqAdapter);
			faqAdapter.setData(buildFaqItems());
			faqAdapter.setOnFaqClickListener(new FaqAdapter.OnFaqClickListener() {
				@Override
				public void onItemClick(View view) {
					final FaqAdapter.FaqViewHolder holder = (FaqAdapter.FaqViewHolder) faqList.getChildViewHolder(view);
					// The adapter position of the tapped view picks the FaqItem whose title keys
					// the state map.
					int position = faqList.getChildAdapterPosition(view);
					final FaqItem item = faqAdapter.getData().get(position);

					// The state is stored under the title, so two entries with the same title
					// would share one entry in the map.
					if (holder.answerLayout.getVisibility() == View.GONE) {
						holder.expandIcon.setBackgroundResource(R.drawable.ic_expand_less_black_24px);
						holder.answerLayout.setVisibility(View.VISIBLE);
						faqAdapter.getExpandStates().put(item.getTitle(), true);
					} else {
						holder.expandIcon.setBackgroundResource(R.drawable.ic_expand_more_black_24px);
						holder.answerLayout.setVisibility(View.GONE);
						faqAdapter.getExpandStates().put(item.getTitle(), false);
					}
				}
			});
	}

	private List<FaqItem> buildFaqItems() {
		List<FaqItem> items = new ArrayList<>();
		String[] faqTitles = getResources().getStringArray(R.array.inner_faq_title);
		// Icons are taken by index, so the title array can have at most five entries; a sixth
		// would throw ArrayIndexOutOfBoundsException.
		int[] icons = new int[]{R.mipmap.ico_noti, R.mipmap.ico_permiss, R.mipmap.ico_qhb, R.mipmap.ico_free, R.mipmap.weixin_support};
		for (int i = 0; i < faqTitles.length; ++i) {
			FaqItem item = new FaqItem();
			item.setTitle(faqTitles[i]);
			item.setIconRes(icons[i]);
			// Each item keeps its list index.
			item.setPosition(i);
			items.add(item);
		}
		return items;
	}
}
