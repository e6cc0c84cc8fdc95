/*
 * Settings screen for three switches, a delay slider, a report link and the version label. Each
 * switch row's click flips its checkbox, and the checkbox listener is the single place that writes
 * to AppPrefs. onResume reloads every value from AppPrefs, so changes made elsewhere appear
 * whenever the screen returns. The slider works in half-second steps and stores milliseconds.
 */
package com.bravetix.virtualengine.app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bravetix.virtualengine.app.R;
import com.bravetix.virtualengine.app.VApp;
import com.bravetix.virtualengine.app.abs.ui.BaseActivity;
import com.bravetix.virtualengine.app.utils.AppPrefs;

/**
* 内置版设置中心
 */
public class HBSettingActivity extends BaseActivity {

	/**
	 * These fields are only a snapshot taken in loadSettings; the listeners write to AppPrefs
	 * directly and never update them.
	 */
	private boolean qhbaoEnabled = false;
	private boolean extraFlag = false;
	private boolean voiceEnabled = true;
	private boolean screenBrightEnabled = true;
	private CheckBox qhbaoCheckBox;
	private SeekBar delaySeekBar;
	private TextView delayCountText;
	private CheckBox voiceCheckBox;
	private CheckBox screenBrightCheckBox; //设置屏幕

	public static void start(Context context) {
		context.startActivity(new Intent(context, HBSettingActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inner_redbag_activity_setting);
		setTitle(R.string.settings);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadSettings();
	}

	private void initViews() {
		// A click on the whole row only toggles the checkbox, and the persisting happens in
		// onQhbaoChanged, so row and checkbox share one write path.
		findViewById(R.id.checkbox_qhbao_layout).setOnClickListener(this::toggleQhbao);
		qhbaoCheckBox = findViewById(R.id.checkbox_qhbao);
		qhbaoCheckBox.setOnCheckedChangeListener(this::onQhbaoChanged);
		findViewById(R.id.checkbox_voice_layout).setOnClickListener(this::toggleVoice);
		voiceCheckBox = findViewById(R.id.checkbox_voice);
		voiceCheckBox.setOnCheckedChangeListener(this::onVoiceChanged);
		delaySeekBar = findViewById(R.id.delay_progress);
		delayCountText = findViewById(R.id.seekbar_count_delay);
		delaySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Ignores changes made by code, so setProgress in loadSettings does not write the
				// delay back.
				if (fromUser) {
					onDelayChanged(progress);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});
		findViewById(R.id.report).setOnClickListener(this::openReport);
		TextView versionText = findViewById(R.id.version_text);
		versionText.setText(VApp.getVersionName());

		findViewById(R.id.checkbox_screen_bright_layout).setOnClickListener(this::toggleScreenBright);
		screenBrightCheckBox = findViewById(R.id.checkbox_screen_bright);
		screenBrightCheckBox.setOnCheckedChangeListener(this::onScreenBrightChanged);
	}

	private void loadSettings() {
		qhbaoEnabled = AppPrefs.isQhbaoEnabled(getApplicationContext());
		// Listeners are already attached, so if the stored value differs from the box,
		// onQhbaoChanged fires and stores the value just read.
		qhbaoCheckBox.setChecked(qhbaoEnabled);
		extraFlag = AppPrefs.isExtraEnabled(getApplicationContext());
		voiceEnabled = AppPrefs.isVoiceEnabled(getApplicationContext());
		voiceCheckBox.setChecked(voiceEnabled);
		// For example, a stored 1500 ms shows as 1.5 and sets progress 3.
		float delayValue = AppPrefs.getDelay() / 1000f;
		delayCountText.setText(delayValue + "");
		delaySeekBar.setProgress((int) (delayValue * 2));
		screenBrightEnabled = AppPrefs.isScreenBrightEnabled(getApplicationContext());
		screenBrightCheckBox.setChecked(screenBrightEnabled);
	}

	private void onDelayChanged(int progress) {
		// For example, progress 3 gives 1.5 seconds and stores 1500 ms.
		float delay = progress / 2f;
		delayCountText.setText(delay + "");
		AppPrefs.setDelay((long) (delay * 1000));
	}

	private void onQhbaoChanged(CompoundButton compoundButton, boolean isChecked) {
		AppPrefs.setQhbaoEnabled(getApplicationContext(), isChecked);
	}


	final void onVoiceChanged(CompoundButton compoundButton, boolean isChecked) {
		AppPrefs.setVoiceEnabled(getApplicationContext(), isChecked);
		// Besides saving the flag, this applies the voice mode with the activity as context.
		AppPrefs.setVoiceMode(this, isChecked);
	}


	final void onScreenBrightChanged(CompoundButton compoundButton, boolean isChecked) {
		AppPrefs.setScreenBrightEnabled(getApplicationContext(), isChecked);
	}

	private void openReport(View v) {
		ReportActivity.start(this);
	}

	/**
	 * Flipping the box fires onQhbaoChanged, which saves the new state.
	 */
	private void toggleQhbao(View v) {
		qhbaoCheckBox.setChecked(!qhbaoCheckBox.isChecked());
	}

	private void toggleVoice(View v) {
		voiceCheckBox.setChecked(!voiceCheckBox.isChecked());
	}
	private void toggleScreenBright(View v){//设置屏幕常亮
		screenBrightCheckBox.setChecked(!screenBrightCheckBox.isChecked());
	}
}
