/*
 * Runs the camera preview and turns the brightness of each preview frame into a heart-rate
 * reading. The constructor adds a SurfaceView and registers this view for its callbacks. On
 * surface creation the camera is opened and setCamera picks a preview size. On surface change the
 * parameters are applied and previewFrameListener is installed. Once measuring is nonzero, each
 * frame after the first 2 s is appended to parallel per-frame lists, smoothed, and scanned for
 * peaks and valleys that count as beats. After 15 s computeHeartRate turns the beat times into
 * bpm, and the activity either moves on or shows an error dialog. The three charts are redrawn on
 * every measuring frame.
 */
package com.tallavia.HeartRatf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Each sampled frame adds exactly one element to each of frameTimes, frameBrightness,
 * smoothedBrightness, peakFlags and beatFlags, so index i names the same frame in all five; the
 * chart loops and computeHeartRate depend on this.
 */
@SuppressWarnings("deprecation")
public final class HeartRateCameraView extends ViewGroup implements SurfaceHolder.Callback
{
	/* 時系列輝度データ処理 */
	public ArrayList<Float>  frameBrightness  = new ArrayList<Float>();  // 各フレームの輝度値
	/**
	 * The first value is the raw brightness; each later value is 0.92 times the previous smoothed
	 * value plus 0.08 times the newest raw value.
	 */
	public ArrayList<Float>  smoothedBrightness  = new ArrayList<Float>();  // 平滑化済みの輝度値
	/**
	 * The charts subtract the first entry, so their x axis starts at 0 ms.
	 */
	public ArrayList<Long>   frameTimes = new ArrayList<Long>(); // フレーム取得時刻（ミリ秒）
	/**
	 * A 1 marks a valley accepted as a beat; computeHeartRate reads frameTimes at those indexes.
	 */
	public ArrayList<Integer>  beatFlags  = new ArrayList<Integer>();  // ビートかどうかのフラグ
	/**
	 * Peaks are only graphed here; the beat test uses lastPeakTime and lastPeakValue, which are
	 * set whenever a peak is found.
	 */
	public ArrayList<Integer>  peakFlags  = new ArrayList<Integer>();  // 極大値かどうかのフラグ
	
	/**
	 * While this is 0, onPreviewFrame returns at once, so neither the clock nor the lists advance.
	 */
	public int  measuring = 0;  // 0:未測定
	
	/**
	 * Because this starts at 0, dt before the first peak equals the raw timestamp, which easily
	 * passes the 150 ms check.
	 */
	public long  lastPeakTime  = 0;  // 前回極大値の時刻
	/**
	 * Compared with the candidate valley value to get the drop dv.
	 */
	public float lastPeakValue = 0;  // 前回極大値の値

	/**
	 * A value of 0 means not started; the first frame seen while measuring sets it, so the 2 s and
	 * 15 s windows count from that frame.
	 */
	public long  startTime = 0;  // 測定開始時刻
	/**
	 * This stays 0 on the frame that sets startTime and is recomputed on every later frame.
	 */
	public long  elapsedTime = 0;  // 経過時間（ミリ秒）

	/* コンストラクタ */
	public HeartRateCameraView(
		Context context)
	{
		super(context);

		/* プレビュー用Surfaceビューの生成と設定 */
		surfaceView = new SurfaceView(context);
		// The SurfaceView is child 0, which onLayout fetches with getChildAt(0).
		addView(surfaceView);

		/* プレビュー用Surface上のSurfaceHolder取得 */
		surfaceHolder = surfaceView.getHolder();
		// surfaceCreated, surfaceChanged and surfaceDestroyed then drive camera open, preview
		// start and release.
		surfaceHolder.addCallback(this);

		/* 描画を有効にする */
		setWillNotDraw(false);

		/* MainActivity参照取得 */
		activity = (MainActivity) context;

		/* 環境情報 */
		environmentInfo  = new EnvironmentInfo(activity);
	}
	
	/* 心拍数計算（時系列ビートデータから） */
	public int computeHeartRate() 
	{
	    // --- 各ビートの間隔を計算 ---
	    ArrayList<Long> intervals = new ArrayList<Long>();
	    // Zero stands for no previous beat, so the first beat only sets the reference; n beats
	    // give n-1 intervals, e.g. beats at 1000, 1800, 2600 ms give 800 and 800.
	    long lastTime = 0;
	    for (int i = 0; i < beatFlags.size(); i++)
	    {
	        if (beatFlags.get(i) == 1) { // ビートの場合
	            long t = frameTimes.get(i);
	            if (lastTime != 0)  intervals.add(t - lastTime);
	            lastTime = t;
	        }
	    }

	    // --- 外れ値の除去（平均の±25%） ---
	    float sum = 0;
	    for (long v : intervals)  sum += v;
	    // The mean includes outliers and is the reference for the 25% band below.
	    float avg = sum / intervals.size();

	    float filteredSum = 0;
	    int filteredCount = 0;
	    for (long v : intervals) 
	    {
	        // An interval is kept only if it is within 25% of the mean and strictly between 300
	        // and 1500 ms. E.g. for 800, 820 and 400 the mean is 673.3: 800 (0.19 off) and 820
	        // (0.22 off) are kept, and 400 (0.41 off) is dropped.
	        if (Math.abs(v - avg) / avg < 0.25  &&  v > 300  &&  v < 1500) 
	        { 
	        	filteredSum += v;
	        	filteredCount++;
	        }
	    }

	    // --- 心拍数（bpm）計算 ---
	    float avgInterval = filteredSum / filteredCount;
	    // 60000 divided by the mean kept interval, plus 0.5 and truncated to round. E.g. mean 810
	    // ms gives 74.07, then 74.57, so 74 bpm.
	    return (int)((60000 / avgInterval)  +  0.5f);
	}

	/* AutoFocusコールバック */
	class AutoFocusListener implements android.hardware.Camera.AutoFocusCallback
	{
		/* コンストラクタ */
		AutoFocusListener()
		{
			//Nothing To Do
		}
		
		/* AutoFocusコールバック関数 */
		@Override
		public void onAutoFocus(boolean success, Camera camera) 
		{
			// Camera = カメラインスタンス（未使用）

			/* フォーカス終了 */
			autoFocusing = false;

			/* 連続自動フォーカス再開 */
			setFocusMode("continuous-picture");
		}
	}

	/* PreviewCallbackの実装 */
	class PreviewFrameListener implements android.hardware.Camera.PreviewCallback
	{
		/* コンストラクタ */
		PreviewFrameListener()
		{
			//Nothing To Do
		}
		
		/* onPreviewFrameコールバック関数（プレビューフレーム毎） */
		@Override
		public void onPreviewFrame(byte[] cameraData, Camera camera)
		{
			// cameraData = プレビューデータ
			// camera     = カメラインスタンス

			/* 測定中でなければ何もせず抜ける */
			if (measuring == 0)  return;

			/* 測定開始時刻設定／測定経過時間更新 */
			if (startTime == 0)  startTime = System.currentTimeMillis();
			else  elapsedTime = System.currentTimeMillis() - startTime;

			
			/* 測定を終了させるか判定（15秒経過？） */
			if (elapsedTime > (1000 * 15))
			{
				//心拍数計算
				MainActivity.heartRate = computeHeartRate();

				// The final rate is written to the static MainActivity.heartRate first, so it is
				// set before either branch below runs.
				activity.resultText.setText(Integer.toString(MainActivity.heartRate));

				activity.stopMeasurement();

				// Exactly 40 counts as valid here, whereas the running display during measurement
				// requires more than 40.
				if (MainActivity.heartRate >= 40) { // 正常ならResultActivityへ遷移
					activity.startActivity(new Intent(activity, ResultActivity.class));
					int c = App.prefs.getInt("heartRateUsageCount");
					// The guard stops the counter at Integer.MAX_VALUE so it never wraps to a
					// negative value.
					if (c < Integer.MAX_VALUE) c++;
					App.prefs.setInt("heartRateUsageCount", c);
					MainActivity.openedSubActivity = true;
				} else {
					// おかしい場合はエラーダイアログを表示
					LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View layout = inflater.inflate(R.layout.dialog_tutorial, (ViewGroup)activity.findViewById(R.id.linearLayoutDialog));

					TextView title = layout.findViewById(R.id.textViewTitle);
					title.setText(activity.getString(R.string.measurement_error_title));

					TextView message = layout.findViewById(R.id.textViewMessage);
					// The error text is followed by a blank line and then the tutorial text.
					message.setText(activity.getString(R.string.measurement_error_message) + "\n\n" +
							activity.getString(R.string.tutorial_message));

					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setView(layout);
					AlertDialog alertDialog = builder.create();

					// The image's background must be an AnimationDrawable; it is started so it
					// plays while the dialog is open.
					AnimationDrawable animation = (AnimationDrawable) layout.findViewById(R.id.imageView).getBackground();
					animation.start();

					//終了ボタン
					View finishBtn = layout.findViewById(R.id.buttonFinish);
					finishBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							alertDialog.dismiss();
						}
					});

					// A transparent window background leaves only the inflated layout visible.
					alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					alertDialog.show();
				}



			}
			/* 測定開始か判定（2秒経過？） */
			else if (elapsedTime > (1000 * 2))
			{
				/* 時刻履歴データを蓄積 */
				frameTimes.add(System.currentTimeMillis());

				/* 輝度算出 */
				frameBrightness.add(environmentInfo.cameraBrightness(cameraData, previewSize));

				/* EMA(指数移動平均)による平滑化 */
				smoothedBrightness.add(
					(frameBrightness.size() == 1) ?
					frameBrightness.get(0) :
					((smoothedBrightness.get(smoothedBrightness.size() - 1) * 0.92f) +  //0.92=頻繁なノイズ除去 ※0.85=機敏な動き検出
						(frameBrightness.get(frameBrightness.size() - 1) * (1 - 0.92f))));  //0.08              0.15

				/* ビート判定 */
				boolean beatFound = false;
				// The five-point window needs at least five smoothed samples; until then both
				// flags get 0 so the lists stay aligned.
				if (smoothedBrightness.size() < 5)
				{
					peakFlags.add(0);
					beatFlags.add(0);
				}
				else
				{
					// The centre is the third-to-last sample, so each peak or beat decision lags
					// the newest frame by two samples; size ≥ 5 guarantees that indexes i-2 to i+2
					// exist.
					int i = smoothedBrightness.size() - 3;      // 中心点
					float v0 = smoothedBrightness.get(i - 2);   // 前々
					float v1 = smoothedBrightness.get(i - 1);   // 前
					float v2 = smoothedBrightness.get(i);       // 中心
					float v3 = smoothedBrightness.get(i + 1);   // 次
					float v4 = smoothedBrightness.get(i + 2);   // 次々

					/* 極大値判定 */
					if (v0 < v1 && v1 < v2 && v2 > v3 && v3 > v4)
					{
						lastPeakTime = frameTimes.get(i);
						lastPeakValue = v2;
						// add(i, …) inserts at the centre index instead of appending, but either
						// branch still grows the list by exactly one.
						peakFlags.add(i,1);
					}
					else
					{
						peakFlags.add(i,0);
					}

					/* ビート判定 */
					long dt = frameTimes.get(i) - lastPeakTime;   // 経過時間
					// E.g. a last peak of 120.5 and a centre of 120.3 give dv 0.2, which passes
					// the 0.1 threshold.
					float dv = Math.abs(lastPeakValue - v2);        // 前の峰と比較して落差を算出

					// A beat is a strict five-point valley, more than 150 ms after the last peak,
					// whose depth below that peak is greater than 0.1.
					if 
					(
						v0 > v1 && v1 > v2 && v2 < v3 && v3 < v4 &&      //  谷となる中心点を検出
						dt > 150                                  &&      //  経過時間150ms以上  ... 超能力者で無い限り150回(BPM400)以上のビートを打つ人はいない
						dv > 0.1f
					)
					{
						beatFlags.add(i,1);  //ビート判定のため 
						beatFound = true;
					}
					else
					{
						beatFlags.add(i,0);  //ビート判定外のため
					}
				}

				// On beat frames only, the rate is recomputed over every beat so far; it is shown,
				// and the sound played, only when it exceeds 40.
				if (beatFound)
				{
					int runningRate = computeHeartRate();
					if (runningRate > 40) {

						/* ドクドク */
						if (App.prefs.getBoolean("soundEnable", true)) {
							// SoundPool.play with full left and right volume, priority 1, no loop
							// and normal rate.
							App.soundPool.play(App.soundId, 1.0f, 1.0f, 1, 0, 1.0f);
						}

						activity.resultText.setText(Integer.toString(runningRate));
					}
				}
			}

			// ******* 波形表示（完成版） *******
			LineChart chart = (LineChart) activity.findViewById(R.id.lineChart);

			// The chart is rebuilt from scratch on every measuring frame, including frames before
			// 2 s; x is ms since the first stored sample and y is raw brightness.
			ArrayList<Entry> entries = new ArrayList<>();
			long baseTime = 0;
			for (int i = 0; i < activity.cameraView.frameTimes.size(); i++)
			{
				long t = activity.cameraView.frameTimes.get(i);
				if (i == 0) baseTime = t;
				entries.add(new Entry(t - baseTime , activity.cameraView.frameBrightness.get(i)));  // x=ミリ秒 y=輝度値
			}

			ArrayList sampleData = new ArrayList<>();

			LineDataSet dataSet = new LineDataSet(entries, "square");  // データセット
			dataSet.b0(Color.BLUE);                     // 線の色
			sampleData.add(dataSet);

			LineData lineData = new LineData(sampleData); // データ

			YAxis leftAxis = chart.getAxisLeft();         // 左軸
			leftAxis.d = Color.WHITE;
			leftAxis.h = Color.WHITE;
			leftAxis.f = Color.WHITE;

			YAxis rightAxis = chart.getAxisRight();     // 右軸
			rightAxis.q = false;
			rightAxis.o = false;
			rightAxis.A = false;
			rightAxis.z = false;

			XAxis xAxis = chart.getXAxis();         // x軸
			xAxis.z = 2;
			xAxis.q = true;
			xAxis.o = false;
			xAxis.p = true;
			xAxis.d = Color.WHITE;
			xAxis.h = Color.WHITE;
			xAxis.f = Color.WHITE;

			// setData followed by invalidate makes the chart redraw with the new series.
			chart.setData(lineData);                    // データ追加
			chart.invalidate();                         // 再表示


			// ******* 波形表示（輝度平滑化版） *******
			LineChart ch = (LineChart) activity.findViewById(R.id.lineChartLP);

			// Same layout as the chart above, but y is the EMA-smoothed brightness.
			ArrayList<Entry> enLP = new ArrayList<>();
			long btLP = 0;
			for (int i = 0; i < activity.cameraView.frameTimes.size(); i++)
			{
				long t = activity.cameraView.frameTimes.get(i);
				if (i == 0) btLP = t;
				enLP.add(new Entry(t - btLP , activity.cameraView.smoothedBrightness.get(i)));  // x=ミリ秒 y=輝度値
			}

			ArrayList sampleDataLP = new ArrayList<>();

			LineDataSet dataSetLP = new LineDataSet(enLP, "square");  // データセット
			dataSetLP.b0(Color.BLUE);                     // 線の色
			sampleDataLP.add(dataSetLP);

			LineData lineDataLP = new LineData(sampleDataLP); // データ

			YAxis leftAxisLP = ch.getAxisLeft();         // 左軸
			leftAxisLP.d = Color.WHITE;
			leftAxisLP.h = Color.WHITE;
			leftAxisLP.f = Color.WHITE;

			YAxis rightAxisLP = ch.getAxisRight();     // 右軸
			rightAxisLP.q = false;
			rightAxisLP.o = false;
			rightAxisLP.A = false;
			rightAxisLP.z = false;

			XAxis xAxisLP = ch.getXAxis();         // x軸
			xAxisLP.z = 2;
			xAxisLP.q = true;
			xAxisLP.o = false;
			xAxisLP.p = true;
			xAxisLP.d = Color.WHITE;
			xAxisLP.h = Color.WHITE;
			xAxisLP.f = Color.WHITE;

			ch.setData(lineDataLP);                    // データ追加
			ch.invalidate();                         // 再表示


			// ******* 波形表示（ビート判定デバッグ版） *******
			LineChart dbgChart = (LineChart) activity.findViewById(R.id.lineChartPeak);

			// Two 0/1 step series on one time axis: beat flags under "Min" and peak flags under
			// "Max".
			ArrayList<Entry> dbg_enLP = new ArrayList<>();
			ArrayList<Entry> dbg_enHP = new ArrayList<>();
			long dbg_btLP = 0;
			for (int i = 0; i < activity.cameraView.frameTimes.size(); i++)
			{
				long t = activity.cameraView.frameTimes.get(i);
				if (i == 0) dbg_btLP = t;
				dbg_enHP.add(new Entry(t - dbg_btLP , activity.cameraView.peakFlags.get(i)));  //  x=ミリ秒 y=極大値判定
				dbg_enLP.add(new Entry(t - dbg_btLP , activity.cameraView.beatFlags.get(i)));  //  x=ミリ秒 y=ビート判定
			}

			ArrayList dbg_sampleData= new ArrayList<>();

			LineDataSet dbg_dataSetB = new LineDataSet(dbg_enLP, "Min");  // データセット
			dbg_dataSetB.b0(Color.BLUE);                     // 線の色
			LineDataSet dbg_dataSetP = new LineDataSet(dbg_enHP, "Max");  // データセット
			dbg_dataSetP.b0(Color.RED);                     // 線の色
			dbg_sampleData.add(dbg_dataSetB);
			dbg_sampleData.add(dbg_dataSetP);

			LineData dbg_lineData = new LineData(dbg_sampleData); // データ

			YAxis dbg_leftAxis = dbgChart.getAxisLeft();         // 左軸
			dbg_leftAxis.d = Color.WHITE;
			dbg_leftAxis.h = Color.WHITE;
			dbg_leftAxis.f = Color.WHITE;

			YAxis dbg_rightAxis = dbgChart.getAxisRight();     // 右軸
			dbg_rightAxis.q = false;
			dbg_rightAxis.o = false;
			dbg_rightAxis.A = false;
			dbg_rightAxis.z = false;

			XAxis dbg_xAxis = dbgChart.getXAxis();         // x軸
			dbg_xAxis.z = 2;
			dbg_xAxis.q = true;
			dbg_xAxis.o = false;
			dbg_xAxis.p = true;
			dbg_xAxis.d = Color.WHITE;
			dbg_xAxis.h = Color.WHITE;
			dbg_xAxis.f = Color.WHITE;

			dbgChart.setData(dbg_lineData);                    // データ追加
			dbgChart.invalidate();                         // 再表示
			}
	}

	/* Surface生成時 */
	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		// surfaceHolde = このSurfaceViewが有するHolder

		/* カメラインスタンス生成 */
		if (activity.camera == null)
		{
			// The camera is opened only when the activity holds none. If opening fails without
			// camera permission, no error is shown and the code falls through with camera still
			// null, which the checks below tolerate.
			try
			{
				activity.camera = android.hardware.Camera.open(activity.cameraId);
				setCamera(activity.camera);
			}
			catch (Throwable Ignore)
			{
				/* パーミッションの許可を得ている場合のみエラー表示 */
				if (activity.cameraPermissionGranted)
				{
					activity.showCameraError(0);  // カメラエラー表示（エラーコード不明の場合）
					return;
				}
			}
		}

		// If attaching the display fails, the camera is released and the method returns before the
		// error callback is installed.
		try
		{
			/* プレビュー設定 */
			if (camera != null)  camera.setPreviewDisplay(holder);
		}
		catch (Throwable t)
		{
			/* カメラ解放 */
			releaseCamera();

			activity.showCameraError(0);  // カメラエラー表示（エラーコード不明の場合）
			return;
		}

		/* カメラエラーコールバック設定 */
		try
		{
			if (camera != null)
			{
				// On a camera error the camera is released first, and the error is reported only
				// if the activity isn't finishing; any exception while reporting is swallowed.
				camera.setErrorCallback
				(
					new android.hardware.Camera.ErrorCallback()
					{
						/* カメラエラーコールバック関数 */
						@Override
						public void onError(int error, android.hardware.Camera camera)
						{
							// error  = エラーコード
							// camera = カメラインスタンス

							/* カメラインスタンスを解放 */
							releaseCamera();

							/* エラー表示 */
							try { if (!activity.isFinishing())  activity.showCameraError(error); }
							catch (Throwable Ignore) { }
						}
					}
				);
			}
		}
		catch (Throwable Ignore) { }
	}

	/* カメラを解放する */
	public void releaseCamera()
	{
		/* カメラインスタンス停止 */
		try
		{
			// Order: stop frames, drop the callback, then release. If any step throws, the rest is
			// skipped, but both camera references are still cleared below.
			activity.camera.stopPreview();
			activity.camera.setPreviewCallback(null);
			activity.camera.release();
		}
		catch (Throwable Ignore) { }

		/* カメラインスタンス解放 */
		activity.camera = null;

		/* カメラ設定初期化 */
		setCamera(null);
	}

	/* カメラを設定し、プレビューサイズを決定する */
	public void setCamera(Camera camera)
	{
		this.camera = camera;
		// A null camera only clears the field and returns without requesting a layout.
		if (camera == null)  return;

		List<android.hardware.Camera.Size> sizes = camera.getParameters().getSupportedPreviewSizes();
		supportedPreviewSizes = sizes;
		if (sizes != null)
		{
			/* 1920以下で最大幅、同じ幅なら16:9に最も近いサイズを選択 */
			android.hardware.Camera.Size bestSize = null;
			int bestWidth = 0;
			// The 100 start value is replaced by the first size that fits, since any real width
			// exceeds bestWidth 0.
			float bestDiff = 100.0f;
			for (android.hardware.Camera.Size size : sizes)
			{
				if ((size.width <= 1920) && (size.height <= 1920))
				{
					// A wider fitting size always wins; at equal width the ratio closer to 16:9
					// wins. E.g. 1920x1440 (diff 0.44) followed by 1920x1080 (diff 0) ends at
					// 1920x1080.
					if (size.width > bestWidth)
					{
						bestDiff  = Math.abs((float)size.width / size.height - 16.0f / 9.0f);
						bestSize  = size;
						bestWidth = size.width;
					}
					else if (size.width == bestWidth)
					{
						float diff = Math.abs((float)size.width / size.height - 16.0f / 9.0f);
						if (diff < bestDiff)
						{
							bestSize = size;
							bestDiff = diff;
						}
					}
				}
			}

			/* 特定機種では1280x720を優先 */
			try
			{
				// For the listed device models, 1280x720 replaces the choice when supported. A
				// null deviceName throws here and is swallowed, so the earlier choice stands.
				if (activity.deviceName.equals("SH-06E") || activity.deviceName.equals("SHL22") || activity.deviceName.equals("SBM206SH")
						|| activity.deviceName.equals("SH-07E") || activity.deviceName.equals("SBM205SH") || activity.deviceName.equals("SHL21"))
				{
					for (android.hardware.Camera.Size size : sizes)
					{
						if ((size.width == 1280) && (size.height == 720))
						{
							bestSize = size;
							break;
						}
					}
				}
			}
			catch (Throwable Ignore) { }

			// This stays null if no size fits within 1920; when sizes is null, previewSize is left
			// unchanged.
			previewSize = bestSize;
		}
		requestLayout();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		// Any exception, including a null camera or previewSize, aborts silently, and the preview
		// may then never start.
		try
		{
			// holder = ホルダ（未使用）
			// format = フォーマット（未使用）
			// width  = 幅（未使用）
			// height = 高さ（未使用）

			/* 連続自動フォーカス */
			setFocusMode("continuous-picture");

			/* プレビューサイズ設定 */
			android.hardware.Camera.Parameters parameters = camera.getParameters();
			parameters.setPreviewSize(previewSize.width,previewSize.height);
			camera.setParameters(parameters);
			requestLayout();

			/* プレビュー開始 */
			camera.stopPreview();
			// The orientation is set between stopPreview and startPreview.
			setCameraDisplayOrientation(activity,activity.cameraId,camera);
			// This listener is what feeds frames into the measurement.
			camera.setPreviewCallback(previewFrameListener);

			camera.startPreview();
		}
		catch (Exception Ignore) { }
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		// holder = ホルダ（未使用）

		/* カメラ解放 */
		releaseCamera();

	}

	/* フォーカスモードを設定する */
	public void setFocusMode(String focusMode)
	{
		try
		{
			android.hardware.Camera.Parameters parameters = camera.getParameters();
			// Unsupported focus modes are ignored and the parameters stay untouched.
			if (parameters.getSupportedFocusModes().contains(focusMode) == true)
			{
				parameters.setFocusMode(focusMode);
				boolean needsFocusArea = false;
				String manu = android.os.Build.MANUFACTURER;
				// Only the manufacturer checked here, on API level N or later, gets a focus area.
				if ((manu != null) && (manu.equals("SHARP") == true))
				{
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)  needsFocusArea = true;
				}
				if (needsFocusArea)
				{
					/* フォーカスエリアが未設定の場合のみ設定 */
					List<android.hardware.Camera.Area> focusAreas = parameters.getFocusAreas();
					// Only a null area list is replaced, so areas that are already set are kept.
					if (focusAreas == null)
					{
						/* フォーカスエリア設定（全域） */
						List<android.hardware.Camera.Area> area = new ArrayList<android.hardware.Camera.Area>();
						// In Camera.Area coordinates, -1000 to 1000 covers the whole frame; the
						// weight is 1.
						area.add(new android.hardware.Camera.Area(new Rect(-1000, -1000, 1000, 1000), 1));
						parameters.setFocusAreas(area);
					}
				}

				/* フォーカスモード設定 */
				camera.setParameters(parameters);
			}
		}
		catch (Throwable Ignore) { }
	}

	/* ビューのサイズ変更（レイアウト変更） */
	@Override
	public void onLayout(boolean changed, int left, int top, int right,  int bottom)
	{
		// changed = サイズが変更された
		// left    = Viewの左端X座標
		// top     = Viewの上端Y座標
		// right   = Viewの右端X座標
		// bottom  = Viewの下端Y座標

		/* 例外処理始まり */
		try
		{
			/* レイアウト未変更時はなにもしない */
			if (changed == false) return;

			/* プレビュー用Surfaceビュー取得 */
			View view = getChildAt(0);

			/* プレビュー用Surfaceビューの幅、高さ取得 */
			int width  = right  - left;
			int height = bottom - top;

			/* プレビューサイズ取得（カメラ未設定時は何もしない） */
			if (camera == null)  return;
			// A null previewSize throws here and the outer catch ends the layout.
			double ratio = (double)previewSize.width / (double)previewSize.height;

			/* プレビューと比率の近い写真サイズを設定 */
			android.hardware.Camera.Parameters cameraParam = null;
			try  { cameraParam = camera.getParameters();}
			catch (Exception Ignore)  { return; }
			// The first picture size whose aspect ratio is within 0.1 of the preview's is taken.
			// E.g. for 1920x1080 (1.778), 4000x3000 (1.333) is skipped and 3840x2160 is taken.
			List<android.hardware.Camera.Size> pictureSizes = cameraParam.getSupportedPictureSizes();
			int pictureWidth = 0, pictureHeight = 0;
			for (android.hardware.Camera.Size size : pictureSizes)
			{
				if (Math.abs(((double)size.width / (double)size.height) - ratio) < 0.1)
				{
					pictureWidth  = size.width;
					pictureHeight = size.height;
					break;
				}
			}
			// With no matching picture size, the surface simply fills the view.
			if (pictureWidth == 0)
			{
				view.layout(0,0,width,height);
				return;
			}
			cameraParam.setPictureSize(pictureWidth,pictureHeight);
			camera.setParameters(cameraParam);

			/* 有効エリアの幅／高さ補正 */
			if ((activity.displayWidth > 0) && (activity.displayHeight > 0))
			{
				// The display size replaces the view bounds only when both values are positive.
				width  = activity.displayWidth;
				height = activity.displayHeight;
			}

			/* プレビューサイズを元にSurfaceビューのサイズ設定 */
			float ratioF = (float)previewSize.width;
			ratioF /= previewSize.height;
			int previewWidth  = width;
			// The height is the width times previewWidth/previewHeight, e.g. width 1080 with a
			// 1920x1080 preview gives 1920.
			int previewHeight = (int)(previewWidth * ratioF);

			/* プレビュー高さ補正 */
			float border = (float)height / (float)width;
			// If the screen's height/width ratio is below the preview ratio, dy is negative and
			// centres the overflow. E.g. 1080x1800 gives 1.667 < 1.778, so dy = (1800 - 1920) / 2
			// = -60; otherwise the top stays at 0.
			int dy =(border < ratioF) ? (height - previewHeight) / 2 : 0;
			view.layout(left,dy,right,dy + previewHeight);

			App.isPremium();
		}
		catch (Throwable Ignore) { }
	}

	/* カメラの向きを設定する */
	public void setCameraDisplayOrientation
	(
		Activity activity,   // 対象Activity
		int cameraId,        // カメラID
		android.hardware.Camera camera  // Camera.open() で取得したCameraオブジェクト
	)
	{
		//■変数宣言
		android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();

		//■現在の表示方向を取得し、画面の向きに合わせる
		cameraInfo = info;
		// The filled info object is also kept in the cameraInfo field.
		android.hardware.Camera.getCameraInfo(cameraId,info);
		WindowManager windowManager = activity.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		int rot = display.getRotation();
		int degrees = 0;
		// Maps the display rotation constant to degrees; unknown values leave 0.
		switch (rot)
		{
			case Surface.ROTATION_0:
				degrees = 0;
				break;
			case Surface.ROTATION_90:
				degrees = 90;
				break;
			case Surface.ROTATION_180:
				degrees = 180;
				break;
			case Surface.ROTATION_270:
				degrees = 270;
				break;
		}

		//■カメラの方向を合わせる（フロントカメラは鏡像を考慮）
		int result = 0;
		if (info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT)
		{
			// A front camera adds the rotation, then mirrors it. E.g. sensor orientation 270 at 90
			// degrees gives tmp 0 and result 0.
			int tmp = (info.orientation + degrees) % 360;
			result = (360 - tmp) % 360;
		}
		else
		{
			// Adding 360 keeps the value non-negative before the modulo. E.g. 90 - 270 + 360 =
			// 180.
			result = (info.orientation - degrees + 360) % 360;
		}

		//■カメラを回転
		camera.setDisplayOrientation(result);
	}

	/**
	 * The view takes whatever size the parent's specs allow, with the suggested minimum as the
	 * fallback.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		/* 推奨最小サイズと指定サイズからサイズを決定 */
		setMeasuredDimension
		(
			View.resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
			View.resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec)
		);
	}

	/* ************************　カメラ処理　****************************** */

	public EnvironmentInfo environmentInfo;             // 環境情報
	public SurfaceView surfaceView;             // プレビュー表示用View
	public SurfaceHolder surfaceHolder;         // プレビュー用Surfaceホルダ
	public int previewState = 0;
	/**
	 * AutoFocusListener clears this when a focus pass ends, then restores continuous-picture
	 * focus.
	 */
	public Boolean autoFocusing = false;        // カメラのAuto Focus最中
	public MainActivity activity;                      // MainActivityのコンテキスト
	public AutoFocusListener autoFocusListener = new AutoFocusListener();             // AutoFocus完了コールバック
	public final PreviewFrameListener  previewFrameListener = new PreviewFrameListener();  // Preview時 Frame処理コールバック

	public List<android.hardware.Camera.Size> supportedPreviewSizes;
	/**
	 * This is separate from activity.camera: setCamera sets this one, and releaseCamera nulls
	 * both.
	 */
	public android.hardware.Camera camera;             // 使用中のカメラ
	public android.hardware.Camera.CameraInfo cameraInfo;
	/**
	 * It is read by surfaceChanged and onLayout inside try blocks that absorb a null.
	 */
	public android.hardware.Camera.Size previewSize = null;
}
