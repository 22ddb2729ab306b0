/*
 * Plays a recorded exam video from the intent's data Uri in a loop and lets the user record again
 * or upload it. Playback needs both a prepared MediaPlayer and an available TextureView. Those
 * callbacks can arrive in either order, so each one calls startPlaybackIfReady, which starts
 * playback only once both conditions hold. onResume builds a new player, and onPause releases it
 * and cancels any upload. An upload puts the file in Firebase Storage, then merges dog and user
 * details into the exam's Firestore document, and on success closes the screen with RESULT_OK.
 */
package app.dogo.com.dogo_android.exam;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.dogo.com.dogo_android.R;
import app.dogo.com.dogo_android.model.Exam;
import app.dogo.com.dogo_android.service.App;
import app.dogo.com.dogo_android.service.LocaleService;
import app.dogo.com.dogo_android.service.StatusService;
import app.dogo.com.dogo_android.tracking.ExamEvents;
import app.dogo.com.dogo_android.tracking.Tracker;
import app.dogo.com.dogo_android.tracking.TrickIdParameter;
import app.dogo.com.dogo_android.util.LocaleUtils;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.UploadTask;

import logging.ErrorReporter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class VideoPlaybackActivity extends AppCompatActivity
{
	private MediaPlayer mediaPlayer;
	/**
	 * True only between the player's prepared callback and the next onPause, so a released player
	 * is never started.
	 */
	private boolean prepared;
	private TextureView textureView;
	private Surface surface;
	/**
	 * Kept so onPause can cancel an upload still in progress; the chained Firestore write runs
	 * only after the upload succeeds.
	 */
	private StorageTask<UploadTask.TaskSnapshot> uploadTask;
	private Tracker tracker;

	private synchronized void startPlaybackIfReady()
	{
		if (prepared && textureView.isAvailable())
		{
			// A new Surface is wrapped around the current SurfaceTexture each time playback
			// starts; onPause releases it.
			surface = new Surface(textureView.getSurfaceTexture());
			mediaPlayer.setSurface(surface);
			mediaPlayer.start();
		}
	}

	private Exam getExam()
	{
		return new ExamIntent(getIntent()).getExam();
	}

	private Uri getVideoUri()
	{
		return getIntent().getData();
	}

	private void hideUploadProgress()
	{
		findViewById(R.id.uploadProgressLayout).setVisibility(View.GONE);
		findViewById(R.id.uploadCompletionIndicator).setVisibility(View.GONE);
	}

	@Override
	protected void attachBaseContext(Context base)
	{
		// Resources on this screen use the language chosen in the app preferences rather than the
		// device language.
		super.attachBaseContext(LocaleUtils.wrapContext(base, LocaleService.toLocale(App.preferenceService.getAppLanguage())));
	}

	public void goBack(View view)
	{
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exam_video_playback);

		tracker = App.tracker;
		textureView = findViewById(R.id.videoPlaybackTextureView);
		textureView.setSurfaceTextureListener(
				new TextureView.SurfaceTextureListener()
				{
					@Override
					public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
					{
						startPlaybackIfReady();
					}

					@Override
					public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {}

					@Override
					public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
					{
						// Returning true lets the TextureView release the SurfaceTexture itself.
						return true;
					}

					@Override
					public void onSurfaceTextureUpdated(SurfaceTexture surface) {}
				});
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		// The player is released on every pause and onResume creates a new one, because a released
		// MediaPlayer cannot be reused.
		mediaPlayer.release();
		prepared = false;

		if (surface != null)
		{
			surface.release();
		}

		// Cancelling stops an upload from continuing while the screen is paused, and clearing the
		// field keeps a later pause from cancelling it twice.
		if (uploadTask != null)
		{
			uploadTask.cancel();
			uploadTask = null;
		}
	}

	private synchronized void preparePlayer()
	{
		mediaPlayer = new MediaPlayer();

		try
		{
			// If the Uri cannot be opened, the screen closes with a message before any listener or
			// prepareAsync is set up.
			mediaPlayer.setDataSource(this, getVideoUri());
		}
		catch (IOException | IllegalArgumentException exception)
		{
			ErrorReporter.INSTANCE.logException(exception);
			Toast.makeText(this, R.string.alert_something_failed, Toast.LENGTH_LONG).show();
			finish();
			return;
		}

		mediaPlayer.setLooping(true);
		mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
		mediaPlayer.setOnErrorListener((p, w, e) ->
		{
			ErrorReporter.INSTANCE.logException(new Exception(String.format("Playback error %d, extra %d", w, e)));
			Toast.makeText(this, R.string.alert_something_failed, Toast.LENGTH_LONG).show();
			finish();
			// Returning true marks the error as handled, so the player does not also report
			// completion.
			return true;
		});
		mediaPlayer.setOnPreparedListener(p ->
		{
			prepared = true;
			startPlaybackIfReady();
		});
		// Preparation runs asynchronously; the prepared listener sets the flag and then tries to
		// start playback.
		mediaPlayer.prepareAsync();
	}

	private boolean isRetake()
	{
		return new ExamIntent(getIntent()).isRetake();
	}

	private void showUploadComplete()
	{
		findViewById(R.id.uploadProgressLayout).setVisibility(View.GONE);
		findViewById(R.id.uploadCompletionIndicator).setVisibility(View.VISIBLE);
		// The completion mark stays visible for two seconds before the screen closes.
		new Handler().postDelayed(this::finish, 2000);
	}

	private void startUpload()
	{
		setControlsEnabled(false);
		setUploadProgress(0);

		Exam exam = getExam();
		// The exam document is keyed by dog and trick: dogs/{dogId}/exams/{trickId}.
		DocumentReference userExam = FirebaseFirestore.getInstance().collection("dogs").document(exam.getDogId())
				.collection("exams").document(exam.getTrickId());

		String path = userExam.collection("history").document().getId();

		com.google.android.gms.tasks.SuccessContinuation<UploadTask.TaskSnapshot, Void> setDogData =
				task ->
				{
					Map<String, Object> data = new HashMap<>();
					data.put("userId", exam.getUserId());
					data.put("userLocale", exam.getUserLocale());
					data.put("status", Exam.Status.UPLOADING.ordinal());
					data.put("dogName", exam.getDogName());
					data.put("dogGender", exam.getDogGender());
					data.put("dogAvatarUrl", exam.getDogAvatarUrl());

					// Merging keeps fields already on the exam document and overwrites only these.
					// The status is stored as the enum's ordinal number.
					return userExam.set(data, SetOptions.merge());
				};

		StorageReference videoRef = FirebaseStorage.getInstance(getString(R.string.exam_video_bucket))
				.getReference(exam.getDogId()).child(exam.getTrickId()).child(path + ".mp4");

		Uri uri = getVideoUri();
		StorageMetadata.Builder metadataBuilder = new StorageMetadata.Builder();
		metadataBuilder.setContentType("video/mp4");

		uploadTask = videoRef.putFile(uri, metadataBuilder.build());
		// Example: 3,000,000 of 12,000,000 bytes sent gives 100 * 3000000 / 12000000 = 25 percent.
		// The arithmetic is done in long before the cast.
		uploadTask.addOnProgressListener(this, snapshot -> setUploadProgress((int) (100 * snapshot.getBytesTransferred() / snapshot.getTotalByteCount())));

		// A failure in either the upload or the Firestore write reaches showUploadError, which
		// re-enables the buttons.
		uploadTask.onSuccessTask(setDogData)
				.addOnFailureListener(this, this::showUploadError)
				.addOnSuccessListener(this, e -> {
							showUploadComplete();
							setResult(RESULT_OK);
							tracker.track
									(ExamEvents.VIDEO_UPLOADED.withParameter(new TrickIdParameter(),
									         exam.getTrickId()
									));
						}
				);
	}

	public void rerecord(View view)
	{
		// FLAG_ACTIVITY_FORWARD_RESULT passes the recording screen's result on to whichever screen
		// started this one, since this one finishes at once.
		startActivity(new ExamIntent(this, VideoRecordingActivity.class, getExam(), isRetake())
				              .setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
		finish();
	}

	@Override protected void onResume()
	{
		super.onResume();

		// Clears any progress or completion view left from an earlier upload before the new player
		// is prepared.
		hideUploadProgress();
		preparePlayer();
		startPlaybackIfReady();
		setControlsEnabled(true);
	}

	public synchronized void upload(View view)
	{
		if (App.connectionStateMonitor.isConnected())
		{
			boolean isRetake = isRetake();
			StatusService.FetchStatus priceCalculationOffersEventType = App.statusService.status.get();
			String message;
			// First-time uploads skip the status check; a retake needs the fetched status to be
			// RESULT_OK.
			if (isRetake && (priceCalculationOffersEventType !=
					StatusService.FetchStatus.RESULT_OK))
			{
				// RESULT_CANCEL and FETCH_FAILED show a message and request the status again, and
				// FETCHING only shows a message. A status not listed here falls through to the
				// upload.
				switch (priceCalculationOffersEventType)
				{
					case RESULT_CANCEL:
						message = getString(R.string.notification_1_exam_day);
						Toast.makeText(getApplicationContext(),
								message,
								Toast.LENGTH_LONG)
								.show();
						App.statusFetcher.fetchStatus(getExam().getDogId());
						return;
					case FETCHING:
						message = getString(R.string.exam_try_again);
						Toast.makeText(getApplicationContext(),
								message,
								Toast.LENGTH_LONG)
								.show();
						return;
					case FETCH_FAILED:
						message = getString(R.string.general_please_wait);
						Toast.makeText(getApplicationContext(),
								message,
								Toast.LENGTH_LONG)
								.show();
						App.statusFetcher.fetchStatus(getExam().getDogId());
						return;
				}
			}
			startUpload();
		}
		else
		{
			// Without a connection the same error path runs as for a failed upload: the error is
			// logged, a failure message is shown and the buttons are re-enabled.
			showUploadError(new Exception("No connectivity"));
		}
	}

	private void setUploadProgress(int percent)
	{
		((ProgressBar) findViewById(R.id.uploadProgressBar)).setProgress(percent);
		((TextView) findViewById(R.id.uploadProgressTextView)).setText(percent + "%");
		findViewById(R.id.uploadProgressLayout).setVisibility(View.VISIBLE);
	}

	private void showUploadError(Exception exception)
	{
		ErrorReporter.INSTANCE.logException(new Exception("Upload error", exception));
		Toast.makeText(this, R.string.exam_upload_failed_message, Toast.LENGTH_LONG).show();
		setControlsEnabled(true);
	}

	private synchronized void setControlsEnabled(boolean enabled)
	{
		setButtonEnabled(R.id.rerecordButton, enabled);
		setButtonEnabled(R.id.uploadButton, enabled);
	}

	private void setButtonEnabled(int resource, boolean enabled)
	{
		View button = findViewById(resource);
		button.setEnabled(enabled);
		// Disabled buttons are drawn at 38 percent opacity.
		button.setAlpha(enabled ? 1f : 0.38f);
	}
}
