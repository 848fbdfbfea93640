/*
 * Shows and edits the player's profile: name, chip balance, game counts, a device UID and the
 * profile picture, all read from and written through PreferenceManager. onCreate sets up the
 * views, builds the static message handler, then loads the picture and the stats, and onResume
 * re-reads the name and the chips. The name is edited in place by swapping the label for an
 * EditText and is committed by the tick image or the keyboard's Done key, with a server sync when
 * the network is up. A new picture comes from a built-in avatar grid, the camera or the gallery.
 * Camera and gallery images land in cropPhotoFile and pass through a square crop screen, whose
 * output path becomes the stored user picture.
 */
package com.welritia.bluffoffline;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import com.utils.GameServerApi;
import com.utils.GameUtils;
import com.utils.FontManager;
import com.utils.Logger;
import com.utils.MagicTextView;
import com.utils.PreferenceManager;
import com.utils.SoundManager;

import de.hdodenhof.circleimageview.CircleImageView;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.json.JSONObject;

public class Profile extends BaseActivity implements View.OnClickListener
{
	ImageView closeImage,changeNameImage,setNameImage,chipsImage;
	EditText nameEdit;
	SoundManager soundPlayer;
	Button changeProfileButton;
	TextView headerText,chipsText,wonText,lossText,totalText, wonGameText,lossGameText,totalGameText,userNameText,uniqueIdText;
	CircleImageView profileImage;
	ImageView totalFrame,lossFrame,wonFrame,picFrame,profileFrame;
	AvatarAdapter avatarAdapter;
	/**
	 * Static, so senders need no reference to the activity. It is replaced on each onCreate and
	 * nulled by message 2009 and at onDestroy.
	 */
	public static Handler handler;
	GameUtils  settings = GameUtils.getInstance();
	DisplayImageOptions imageOptions;
	Dialog avatarPopupDialog;
	private Dialog alertDialog;
	private Dialog changeAvatarDialog;
	/**
	 * Set in onCreate (temp_photo.jpg) and never read.
	 */
	private File tempPhotoFile;
	/**
	 * Gallery copy target, camera output file, and the crop's source and output ("image-path").
	 */
	private File cropPhotoFile;
	/**
	 * Read from the "MyProfile" intent extra. When true, the name-edit and change-picture controls
	 * are hidden, the change-picture click does nothing, and the loss count is computed
	 * differently in updateStats.
	 */
	private boolean isMyProfile = false;
	
	/**
	 * Must run before initHandler, loadProfileImage and updateStats, since they write to the views
	 * found here. It also needs settings.typeface, which onCreate sets just before the call.
	 */
	@SuppressLint("SetTextI18n")
	private void initViews()
	{
		try
		{
			// A missing extra or one that cannot be read leaves isMyProfile at false.
			Bundle bundle = getIntent().getExtras();
			if (bundle != null && bundle.containsKey("MyProfile"))
			{
				isMyProfile = bundle.getBoolean("MyProfile");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		uniqueIdText		= (TextView) findViewById(R.id.tvUniqueId);
		headerText			= (TextView) findViewById(R.id.txt_header);
		chipsText			= (TextView) findViewById(R.id.txt_chips);
		userNameText		= (TextView) findViewById(R.id.user_name);
		wonText				= (TextView) findViewById(R.id.txt_won);
		wonGameText			= (TextView) findViewById(R.id.txt_won_game);
		lossText			= (TextView) findViewById(R.id.txt_loss);
		lossGameText		= (TextView) findViewById(R.id.txt_loss_game);
		totalText			= (TextView) findViewById(R.id.txt_total);
		totalGameText		= (TextView) findViewById(R.id.txt_total_game);

		
		totalFrame			= (ImageView) findViewById(R.id.frame_total);
		lossFrame			= (ImageView) findViewById(R.id.frame_loss);
		wonFrame			= (ImageView) findViewById(R.id.frame_won);
		picFrame			= (ImageView) findViewById(R.id.frame_pic);
		profileFrame		= (ImageView) findViewById(R.id.frame_profile);
		closeImage			= (ImageView) findViewById(R.id.img_close);
		changeNameImage		= (ImageView) findViewById(R.id.change_name);
		setNameImage		= (ImageView) findViewById(R.id.set_name);
		chipsImage			= (ImageView) findViewById(R.id.img_chips);
		nameEdit			= (EditText)  findViewById(R.id.edit_name);
		profileImage		= (CircleImageView) findViewById(R.id.profile);
		
		changeProfileButton	= (Button) findViewById(R.id.change_profile);
		
		headerText.setTypeface(settings.typeface,Typeface.BOLD);
		chipsText.setTypeface(settings.typeface,Typeface.BOLD);
		userNameText.setTypeface(settings.typeface,Typeface.BOLD);
		
		wonText.setTypeface(settings.typeface,Typeface.BOLD);
		lossText.setTypeface(settings.typeface,Typeface.BOLD);
		totalText.setTypeface(settings.typeface,Typeface.BOLD);
		
		wonGameText.setTypeface(settings.typeface,Typeface.BOLD);
		lossGameText.setTypeface(settings.typeface,Typeface.BOLD);
		totalGameText.setTypeface(settings.typeface,Typeface.BOLD);
		
		setNameImage.setOnClickListener(this);
		closeImage.setOnClickListener(this);
		changeNameImage.setOnClickListener(this);
		changeProfileButton.setOnClickListener(this);
		
		userNameText.setText(PreferenceManager.getUserName()+"");
		nameEdit.setText(PreferenceManager.getUserName()+"");
		// Puts the cursor after the stored name so typing appends to it.
		nameEdit.setSelection(nameEdit.getText().length());
		
		nameEdit.setOnClickListener(view -> nameEdit.setSelection(nameEdit.getText().length()));


		nameEdit.addTextChangedListener(new CursorEndWatcher(this));
			
		// Commits the name on Enter or the IME Done action. It returns false, so the keyboard's
		// default handling of the action still runs.
		nameEdit.setOnEditorActionListener((view, actionId, event) ->
		{
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE))
            {
            	// Collapses each run of spaces into one, e.g. "  Bob   Lee " becomes " Bob Lee ",
            	// which trims to "Bob Lee".
            	String name =  nameEdit.getText().toString().replaceAll("( )+", " ");
				Logger.logPrimary("PROFILE"+"  >>>>>>>>>>>>>>> " + name);
            	// Three outcomes: the collapsed text equals the stored name, its trimmed form
            	// equals it, or it is a new name. The first two store the trimmed name, sync when
            	// online and close the editor. A new non-blank name is also copied to the label; a
            	// blank one leaves the editor open behind an alert.
            	if(name.equals(PreferenceManager.getUserName()))
            	{
            		PreferenceManager.setUserName(name.trim());
            		
            		if (PreferenceManager.isNetworkAvailable()){
            			GameServerApi.syncGameData();
					}
            		
            		changeNameImage.setVisibility(View.VISIBLE);
    				setNameImage.setVisibility(View.INVISIBLE);
    				userNameText.setVisibility(View.VISIBLE);
    				nameEdit.setVisibility(View.INVISIBLE);
            	}
            	else
            	{
            		if(name.trim().equals(PreferenceManager.getUserName()))
                	{
                		PreferenceManager.setUserName(name.trim());
                		
                		if (PreferenceManager.isNetworkAvailable()){
                			GameServerApi.syncGameData();
                		}
                		
                		changeNameImage.setVisibility(View.VISIBLE);
        				setNameImage.setVisibility(View.INVISIBLE);
        				userNameText.setVisibility(View.VISIBLE);
        				nameEdit.setVisibility(View.INVISIBLE);
                	}
            		else
            		{
            			// Whitespace-only input trims to "" and is rejected, so the stored name
            			// never becomes blank through this path.
            			if(!name.trim().equals("")){
            				PreferenceManager.setUserName(name.trim());
            				userNameText.setText(PreferenceManager.getUserName()+"");
            				if (PreferenceManager.isNetworkAvailable()){
            					GameServerApi.syncGameData();
            				}
            				changeNameImage.setVisibility(View.VISIBLE);
            				setNameImage.setVisibility(View.INVISIBLE);
            				userNameText.setVisibility(View.VISIBLE);
            				nameEdit.setVisibility(View.INVISIBLE);
            			}else{
							showAlertDialog(false, "You Can't leave Empty Name", "Alert", "OK");
            			}
            			
            		}
            	}
				
            }
            return false;
        });
			
		// Chooses where the two temp photo files live: the external storage root when it is
		// mounted, otherwise the app's private files directory.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
		{
			tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
			cropPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo1.jpg");
		}
		else
		{
			tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
			cropPhotoFile = new File(getFilesDir(), "temp_photo1.jpg");
		}
		
		// Hides all three editing controls for this mode; onClick also ignores changeProfileButton
		// here.
		if(isMyProfile){
			changeNameImage.setVisibility(View.INVISIBLE);
			changeProfileButton.setVisibility(View.INVISIBLE);
			setNameImage.setVisibility(View.INVISIBLE);
		}
		
	}
	
	@SuppressLint("SetTextI18n")
    private void initHandler()
	{
		// Replaces any earlier handler, because the field is static. Other code posts messages by
		// msg.what. Returning false means Handler.handleMessage still runs after this callback.
		handler =  new Handler(msg -> {
			switch (msg.what) {
				// chips changed
				case 458623: // chips pushed
				// Both codes only re-read the chip count from preferences and reformat it into the
				// label.
				case 1053:
					chipsText.setText(GameUtils.amountFormatter.format(PreferenceManager.getChips()) + "");
					Logger.logSecondary("---- 1"+PreferenceManager.formatChips(PreferenceManager.getChips()));
					break;
				// result of the profile image upload
				case 1070:
					try {
						Logger.logPrimary("WWWWWWWWWWWWWWWW IMAGE_UPLOAD" + ":: " + msg.obj.toString());
						// msg.obj is expected to be JSON text with a boolean "isUploaded" and, on
						// success, a relative "image" value. It is expanded with getFullUrl and
						// stored as the user picture. A parse error is only logged.
						JSONObject imageObj = new JSONObject(msg.obj.toString());
						if (imageObj.getBoolean("isUploaded")) {
							PreferenceManager.setUserPicture(PreferenceManager.getFullUrl(imageObj.getString("image")));
						} else {
							showAlertDialog(false, "Image upload failed", "Message", "OK");
						}
					}catch (Exception e){
						e.printStackTrace();
					}
					break;
				// close this screen
				case 2009:
					// Clears queued messages first, so nothing already posted reaches this screen
					// after it finishes.
					if (handler != null)
						handler.removeCallbacksAndMessages(null);
					handler = null;
					finish();
					overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
					break;
				case 1018: {
					Message sendFlagMessage = new Message();
					sendFlagMessage.what = msg.what;
					sendFlagMessage.obj = msg.obj;
					sendFlagMessage.arg1 = msg.arg1;
					sendFlagMessage.arg2 = msg.arg2;
					break;
				}
			}
            return false;
        });
	}
	
	/**
	 * Reads the counts from preferences on each call. Outside the isMyProfile mode, losses are
	 * played minus won, e.g. 10 played and 4 won shows 4, 6 and 10.
	 */
	@SuppressLint("SetTextI18n")
    private void updateStats()
	{
		wonGameText.setText(PreferenceManager.getGameWonCount()+"");
		Logger.logPrimary(">>>>>>>>  total game won by user = " + PreferenceManager.getGameWonCount());
		
		if(!isMyProfile){
			lossGameText.setText((PreferenceManager.getGamePlayCount()-PreferenceManager.getGameWonCount())+"");
		}else {
			// With zero games played this branch shows "0" rather than running the subtraction.
			if(PreferenceManager.getGamePlayCount() == 0)
				lossGameText.setText("0");
			else
				lossGameText.setText((PreferenceManager.getGamePlayCount()-PreferenceManager.getGameWonCount()-1)+"");
			Logger.logPrimary(">>>>>>>>  total game Lost by user = " + (PreferenceManager.getGamePlayCount()-PreferenceManager.getGameWonCount()-1));
		}
			
		try 
		{
			totalGameText.setText(PreferenceManager.getGamePlayCount()+"");
		} catch (ArithmeticException e) {
		}
		
	}
	
	// Support for android 6 permission
	// ----------------------------------------------------------------------------

	private void checkPermissions() 
	{
		// The avatar dialog opens at once only when both storage permissions are already held.
		// Otherwise request code 1001 is sent, and onRequestPermissionsResult opens the dialog
		// after a grant.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
				ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
		{
			showChangeAvatarDialog();
		} else {
			ActivityCompat.requestPermissions(this,new String[]{
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE
			}, 1001);
			soundPlayer.playClickSound();
		}
	}

	/**
	 * Called once from onCreate. Besides the picture, it refreshes the chip label and raises the
	 * stored highest chip level.
	 */
	@SuppressLint("SetTextI18n")
    private void loadProfileImage() 
	{
		try 
		{
			// An empty stored picture means no photo was chosen, so the resource id from
			// getProfilePic is shown instead.
			if (PreferenceManager.getUserPicture().equals("")) {
				profileImage.setImageResource(PreferenceManager.getProfilePic());
			} else {
				// The stored picture is a file path, decoded and scaled to 256x256 without
				// filtering. An exception here jumps to the empty catch, which also skips the chip
				// label and highest-level update below.
				Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(PreferenceManager.getUserPicture()), 256, 256, false);
				profileImage.setImageBitmap(bitmap);

			}
			
			Logger.logSecondary("????????????????????????????? profile " + PreferenceManager.getChips());
			
			chipsText.setText(GameUtils.amountFormatter.format(PreferenceManager.getChips())+"");
			Logger.logSecondary("-------"+ PreferenceManager.formatChips(PreferenceManager.getChips()));
			// The highest level is only ever raised here, never lowered.
			long chipsGet			= PreferenceManager.getChips();
			long highestChipGet	= PreferenceManager.getHighestChipLevel();
			// Example: 5,000 chips against a stored high of 3,000 stores 5,000; 2,000 chips leaves
			// 3,000 in place.
			if (chipsGet > highestChipGet) {
				PreferenceManager.setHighestChipLevel(chipsGet);
			}
			Logger.logPrimary(">>> getchip = " + PreferenceManager.getChips() + " gethighestchiplevel = " + PreferenceManager.getHighestChipLevel());
			
		} catch (Exception e) 
		{ 
		}
	}

	/** Show change avatar dialog  */
	private void showChangeAvatarDialog()
	{
		// Only one instance is kept: a dialog still showing is dismissed before a new one is
		// built.
		if (changeAvatarDialog != null && changeAvatarDialog.isShowing())
		{
			changeAvatarDialog.dismiss();
			changeAvatarDialog = null;
		}

		changeAvatarDialog = new Dialog(this,R.style.Theme_Transparent);
		changeAvatarDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		changeAvatarDialog.setContentView(R.layout.change_avatar_dialog);
		changeAvatarDialog.setCancelable(false);
		// Each of the three choices dismisses this dialog before acting. The camera and gallery
		// results come back to onActivityResult as request codes 2 and 1.
		changeAvatarDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		TextView title 		= (TextView) changeAvatarDialog.findViewById(R.id.txt_title);
		TextView avatar 	= (TextView) changeAvatarDialog.findViewById(R.id.txt_avatar);
		TextView camera 	= (TextView) changeAvatarDialog.findViewById(R.id.txt_camera);
		TextView gallery 	= (TextView) changeAvatarDialog.findViewById(R.id.txt_gallery);

		ImageView close			= (ImageView) changeAvatarDialog.findViewById(R.id.img_close);
		ImageView avatarImage	= (ImageView) changeAvatarDialog.findViewById(R.id.img_avatar);
		ImageView line1			= (ImageView) changeAvatarDialog.findViewById(R.id.img_firstline);
		ImageView cameraImage	= (ImageView) changeAvatarDialog.findViewById(R.id.img_camera);
		ImageView line2			= (ImageView) changeAvatarDialog.findViewById(R.id.img_secondline);
		ImageView galleryImage	= (ImageView) changeAvatarDialog.findViewById(R.id.img_gallery);

		// ---------Typeface Bold-----------------------------------------------
		title.setTypeface(settings.typeface,Typeface.BOLD);
		avatar.setTypeface(settings.typeface,Typeface.BOLD);
		camera.setTypeface(settings.typeface,Typeface.BOLD);
		gallery.setTypeface(settings.typeface,Typeface.BOLD);

		// -----------------close button--------------------------------------
		close.setOnClickListener(view ->
		{
			soundPlayer.playClickSound();
			changeAvatarDialog.dismiss();
		});
		// ---------avatar Button Clicked-------------------------------
		avatarImage.setOnClickListener(view ->
		{
			soundPlayer.playClickSound();
			changeAvatarDialog.dismiss();
			showAvatarPopup();
		});
		// ---------camera Button Clicked----------------------------------
		cameraImage.setOnClickListener(view ->
		{
			soundPlayer.playClickSound();
			changeAvatarDialog.dismiss();
			Uri mImageCaptureUri = null;
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

			try
			{
				// Before Lollipop the camera gets a plain file URI for cropPhotoFile; later
				// versions get a content URI from the FileProvider authority. If storage is not
				// mounted, the URI stays null and is passed as EXTRA_OUTPUT anyway.
				if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
				{
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
					{
						mImageCaptureUri = Uri.fromFile(cropPhotoFile);
						Logger.logPrimary("VVVVVVV" + ":: " + "onActivityResult:: Start Crop 222 " + mImageCaptureUri);
					}
					else
					{
						Logger.logPrimary("VVVVVVV"+ ":: " + "onActivityResult:: Start Crop 2224111 " + mImageCaptureUri);
						mImageCaptureUri = FileProvider.getUriForFile(Profile.this, "com.welritia.bluffoffline.provider", cropPhotoFile);
					}
				}
				else
				{
					Logger.logPrimary("VVVVVVV"+ ":: " + "onActivityResult:: Start Crop 333 ");
				}

				intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
				intent.putExtra("return-data", true);
				// Lets the camera app use the content URI from FileProvider.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				// Result code 2 makes onActivityResult go straight to startCrop, because the
				// camera has already written cropPhotoFile.
				startActivityForResult(intent, 2);

			} 
			catch (ActivityNotFoundException e) 
			{
				e.printStackTrace();
			}
		});

		// ----gallery Button Clicked
		galleryImage.setOnClickListener(arg0 -> 
		{
			soundPlayer.playClickSound();
			changeAvatarDialog.dismiss();
			try 
			{
				// Result code 1: onActivityResult copies the picked image into cropPhotoFile
				// before cropping.
				startActivityForResult(
						new Intent(
								Intent.ACTION_PICK,
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
								1);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}

		});

		// No dialog is shown once the activity is finishing. The window stays non-focusable while
		// it is shown, so it can copy the activity's system UI visibility flags before taking
		// focus; the flag is then cleared so the dialog accepts input.
		if (!isFinishing()) 
		{
			changeAvatarDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			changeAvatarDialog.show();
			changeAvatarDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
			changeAvatarDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		}
	}

	/**
	 * Calling the crop image activity
	 */
	private void startCrop()
	{
		Logger.logPrimary("VVVVVVV" + ":: " + "onActivityResult:: Start Crop");

		try
		{
			Intent intent = new Intent(getApplicationContext(), CropImage.class);
			// The crop screen reads the photo from "image-path", where the camera and the gallery
			// wrote it (cropPhotoFile), and writes the crop back to that path.
			intent.putExtra("image-path", cropPhotoFile.getPath());
			// Same path as "image-path", so the crop screen reads and writes the single
			// cropPhotoFile.
			intent.putExtra("image-path1", cropPhotoFile.getPath());
			intent.putExtra("scale", true);
			// Equal X and Y aspect values request a square crop.
			intent.putExtra("aspectX", 6);
			intent.putExtra("aspectY", 6);

			// Result code 3 is handled in onActivityResult, which stores the path returned in
			// "image-path".
			startActivityForResult(intent, 3);
			overridePendingTransition(R.anim.from_righttoleft, 0);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		InputStream inputStream;
		
		// Any result other than RESULT_OK, such as a cancelled camera, picker or crop,
		// returns here, so the stored picture and both temp files stay as they were.
		if (resultCode != RESULT_OK)
		{
			return;
		}

		// Request code 1 is the gallery pick. If data or its URI is missing, the failure is caught
		// and logged and no crop starts.
		if (requestCode == 1)
		{
			try 
			{
				inputStream = getContentResolver().openInputStream(data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(cropPhotoFile);
				// The picked image is copied byte for byte into cropPhotoFile, because the crop
				// screen works on a file path, not a content URI.
				copyStream(inputStream, fileOutputStream);
				inputStream.close();
				fileOutputStream.close();
				startCrop();
			} 
			catch (Exception e)
			{
				e.printStackTrace();
			}
		} 
		else if (requestCode == 2)
		{
			Logger.logPrimary("VVVVVVV" + ":: " + "onActivityResult:: Start Crop 111 ");
			startCrop();
		} 
		else if (requestCode == 3) 
		{
			// The crop screen returns the path it wrote. Without it, nothing is changed.
			String path = data.getStringExtra("image-path");
			if (path == null) 
			{
				return;
			}
			
			Logger.logPrimary("WWWWWWWWWWWWWWWWWWWWWWW" + ":: " + "onActivityResult:: REQUEST_CODE_CROP_IMAGE11111111111111111111");

			String uri = "file://" + path;
			
			Log.d("DEBUG", "Choose: " + uri);
			
			// The picture is stored even if decoding below fails. In that case the view keeps its
			// old image until the next load.
			PreferenceManager.setUserPicture(path);

			try {
				Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(PreferenceManager.getUserPicture()), 256, 256, false);
				profileImage.setImageBitmap(bitmap);
			}catch (Exception e){
			}
			// Clears the avatar flag, so onBindViewHolder no longer marks a grid avatar as chosen
			// while a photo is in use.
			PreferenceManager.setAvatarPic(false);
			
			Logger.logPrimary("WWWWWWWWWWWWWWWWWWWWWWW" + ":: " + "onActivityResult:: REQUEST_CODE_CROP_IMAGE11111111111111111111");
		}
	}

	@SuppressLint("SetTextI18n")
    @Override
	public void onClick(View view) 
	{
		if (view == closeImage) 
		{
			soundPlayer.playClickSound();
			finish();
		} 
		else if (view == changeNameImage)
		{
			// Swaps the label for the editor and forces the soft keyboard. The editor is then
			// refilled with the trimmed label text, which drops any unsaved edit.
			soundPlayer.playClickSound();
			
			changeNameImage.setVisibility(View.INVISIBLE);
			setNameImage.setVisibility(View.VISIBLE);
			userNameText.setVisibility(View.INVISIBLE);
			nameEdit.setVisibility(View.VISIBLE);
			nameEdit.requestFocus();
			nameEdit.setFocusableInTouchMode(true);
			
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(nameEdit, InputMethodManager.SHOW_FORCED);
			nameEdit.setText(userNameText.getText().toString().trim()+"");
		} 
		else if (view == setNameImage)
		{
			soundPlayer.playClickSound();
			// Same checks as the editor action in initViews. Here the first case does not sync,
			// and only a new non-blank name triggers syncGameData.
			String name =  nameEdit.getText().toString().replaceAll("( )+", " ");
			if(name.equals(PreferenceManager.getUserName()))
        	{
				changeNameImage.setVisibility(View.VISIBLE);
				setNameImage.setVisibility(View.INVISIBLE);
				userNameText.setVisibility(View.VISIBLE);
				nameEdit.setVisibility(View.INVISIBLE);
				PreferenceManager.setUserName(name.trim());
        	}
			else
			{
				if(name.trim().equals(PreferenceManager.getUserName())){
					PreferenceManager.setUserName(name.trim());
					
					changeNameImage.setVisibility(View.VISIBLE);
					setNameImage.setVisibility(View.INVISIBLE);
					userNameText.setVisibility(View.VISIBLE);
					nameEdit.setVisibility(View.INVISIBLE);
				}
				else
				{
					if(!name.trim().equals("")){
						PreferenceManager.setUserName(name.trim());
		        		if (PreferenceManager.isNetworkAvailable()){
		        			GameServerApi.syncGameData();
						}
		        		
		        		userNameText.setText(PreferenceManager.getUserName()+"");
		        		changeNameImage.setVisibility(View.VISIBLE);
		        		setNameImage.setVisibility(View.INVISIBLE);
		        		userNameText.setVisibility(View.VISIBLE);
		        		nameEdit.setVisibility(View.INVISIBLE);
					}else{
						showAlertDialog(false, "You Can't leave Empty Name", "Alert", "OK");
					}	
				}
			}
			
		}
		else if(view == changeProfileButton)
		{
			soundPlayer.playClickSound(); 
			
			// On Android 6 and later, storage permissions are checked at run time first; older
			// versions get them at install and open the dialog directly.
			if(!isMyProfile){
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
					{
						Logger.logPrimary(">>>>> PERMISSION_CHECK FIRST TIME:: ");
						checkPermissions();
					} else {
						Logger.logPrimary(">>>>> WITHOUT PERMISSION_CHECK :: ");
						showChangeAvatarDialog();
					}
			}
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.profile_screen);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	
    	soundPlayer		= SoundManager.getInstance(getApplicationContext());
		// Copied before initViews, which applies settings.typeface to every label.
		settings.typeface = FontManager.typeface;

    	DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showImageForEmptyUri(R.drawable.spoff);
		FadeInBitmapDisplayer size = new FadeInBitmapDisplayer(1000);
		builder.displayer(size);
		builder.showImageOnFail(R.drawable.spoff);
		builder.cacheInMemory(true);
		builder.considerExifParams(true);
		imageOptions = builder.build();
    	
    	initViews();
    	initHandler();
		loadProfileImage();
    	updateStats();
		// The UID row is shown only when a device id is saved; otherwise it is removed from the
		// layout.
		if (!TextUtils.isEmpty(PreferenceManager.getSavedDeviceId())) {
			uniqueIdText.setText("UID : " + PreferenceManager.getSavedDeviceId());
			uniqueIdText.setVisibility(View.VISIBLE);
		} else {
			uniqueIdText.setVisibility(View.GONE);
		}
    }
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Clears the static reference so messages sent after destruction find no handler.
		handler = null;
	}
    
    @Override
	protected void onPause()
    {
		super.onPause();
		// Closes any soft keyboard left open by the name editor when the screen leaves the
		// foreground.
		hideKeyboard();		
	}
    
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
	{
		switch (requestCode)
		{
			// Only the first result, the write permission, decides whether the avatar dialog
			// opens. A denial does nothing further.
			case 1001:
				// If request is granted
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					showChangeAvatarDialog();
				}
				break;
		}
	}

	@SuppressLint("SetTextI18n")
    @Override
	protected void onResume()
	{
		super.onResume();
		// Re-reads the name and the chips each time the screen comes to the foreground, so values
		// stored in the meantime show up.
		userNameText.setText(PreferenceManager.getUserName() + "");
		chipsText.setText(GameUtils.amountFormatter.format(PreferenceManager.getChips()) + "");
	}
    
    private static final int BUFFER_SIZE = 1024;
	/**
	 * Copies in 1024-byte chunks until read returns -1, e.g. a 2,500-byte image is written as
	 * 1024, 1024 and 452 bytes. It closes neither stream; the caller does.
	 */
	private static void copyStream(InputStream input, OutputStream output) throws IOException
	{
		byte[] buffer = new byte[BUFFER_SIZE];
		int bytesRead;

		while ((bytesRead = input.read(buffer)) != -1) 
		{
			output.write(buffer, 0, bytesRead);
		}
	}
	
	/**
	 * Ten avatar resource ids in a fixed order. A position in this list is what getPick is
	 * compared with when the grid marks the chosen avatar.
	 */
	public ArrayList<Integer> getAvatarIds() 
	{
		ArrayList<Integer> avatars = new ArrayList<Integer>();
		
		avatars.add(R.mipmap.menew);
		avatars.add(R.mipmap.me);
		avatars.add(R.mipmap.me8);
		avatars.add(R.mipmap.me1);
		avatars.add(R.mipmap.me2);
		avatars.add(R.mipmap.me3);
		avatars.add(R.mipmap.me4);
		avatars.add(R.mipmap.me5);
		avatars.add(R.mipmap.me6);
		avatars.add(R.mipmap.me7);
		
		return avatars;
	}
	
	/**
	 * Backs the avatar grid in showAvatarPopup, with one cell per resource id in the list it is
	 * given.
	 */
	class AvatarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> 
	{
        ArrayList<Integer> avatarIds;
        final Profile profile = Profile.this;

        AvatarAdapter(ArrayList<Integer> avatarIds) {
            this.avatarIds = avatarIds;
        }

        @Override
        public int getItemCount() {
            return avatarIds.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.avatar_recycler, parent, false);
            return new AvatarViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof AvatarViewHolder) {
                AvatarViewHolder avatarViewHolder = (AvatarViewHolder) holder;
                avatarViewHolder.avatarImage.setImageResource(avatarIds.get(position));
                // The check mark is set only when an avatar is the current picture and its stored
                // index equals this position.
                if (PreferenceManager.isAvatarPic()) {
                    if (PreferenceManager.getPick() == position) {
                        avatarViewHolder.markImage.setImageResource(R.mipmap.avatarcheck);
                    }
                }
                // Click handling is delegated to IconClickListener, which gets this adapter and
                // the cell's position.
                avatarViewHolder.avatarImage.setOnClickListener(new IconClickListener(this,position));
            }
        }

        public class AvatarViewHolder extends RecyclerView.ViewHolder {
            public ImageView avatarImage;
            public ImageView markImage;

            public AvatarViewHolder(View itemView) {
                super(itemView);
                avatarImage = itemView.findViewById(R.id.image);
                markImage = itemView.findViewById(R.id.image_mark);
            }

        }
    }

	/**
	 * A fresh adapter and grid are built on each call, so the mark reflects the preferences read
	 * at that moment.
	 */
	private void showAvatarPopup()
	{
		if (avatarPopupDialog != null && avatarPopupDialog.isShowing()) {
			avatarPopupDialog.dismiss();
			avatarPopupDialog = null;
		}

		avatarPopupDialog = new Dialog(this,R.style.Theme_Transparent);
		avatarPopupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		avatarPopupDialog.setContentView(R.layout.avatar_popup);
		avatarPopupDialog.setCancelable(false);

		TextView title = (TextView) avatarPopupDialog.findViewById(R.id.text_title);

		ImageView close = (ImageView) avatarPopupDialog.findViewById(R.id.image_close);

		RecyclerView avatarRecycler = (RecyclerView) avatarPopupDialog.findViewById(R.id.avatr_recycler);
		avatarAdapter = new AvatarAdapter(getAvatarIds());
		// Five columns, so the ten avatars fill two rows.
		LinearLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(),5);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		avatarRecycler.setLayoutManager(layoutManager);
		avatarRecycler.bringToFront();
		avatarRecycler.setAdapter(avatarAdapter);

		// ---------------Clicked cross button----------------------
		close.setOnClickListener(view -> {
			soundPlayer.playClickSound();
			avatarPopupDialog.dismiss();
		});
		// Shown with the same focus sequence as showChangeAvatarDialog, so the dialog keeps the
		// activity's system UI flags.
		if (!isFinishing())
		{
			avatarPopupDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			avatarPopupDialog.show();
			avatarPopupDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
			avatarPopupDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		}
	}
	
	/**
	 * Shows one message dialog, replacing any that is still showing. noText labels the dismiss
	 * button. isFlag reveals a second button that finishes the activity and ends the whole
	 * process. Every call in this class passes false, so only the dismiss button appears.
	 */
	@SuppressLint("SetTextI18n")
    public void showAlertDialog(boolean isFlag,String message,String title,String noText)
	{
		if (alertDialog != null && alertDialog.isShowing()) 
		{
			alertDialog.dismiss();
			alertDialog = null;
		}

		alertDialog = new Dialog(this,R.style.Theme_Transparent);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setContentView(R.layout.alert_dialog);
		alertDialog.setCancelable(false);
		alertDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		ImageView close = (ImageView) alertDialog.findViewById(R.id.img_close);
		TextView imageNo = (MagicTextView) alertDialog.findViewById(R.id.btn_no);
		TextView imageYes = (MagicTextView) alertDialog.findViewById(R.id.btn_yes);
		TextView mTitle = (TextView) alertDialog.findViewById(R.id.txt_title);
		TextView mDiscription = (TextView) alertDialog.findViewById(R.id.txt_dis);
		mDiscription.setText(""+message);
		mDiscription.setTypeface(settings.typeface, Typeface.BOLD);
		mTitle.setText(""+title);
		mTitle.setTypeface(settings.typeface, Typeface.BOLD);
		close.setVisibility(View.GONE);
		imageNo.setText(""+noText);
		
		
		if(isFlag)
		{
			imageYes.setVisibility(View.VISIBLE);
		}
		else
			imageYes.setVisibility(View.GONE);
		
		imageNo.setBackgroundResource(R.drawable.btn_yes);	

		imageNo.setOnClickListener(view -> 
		{
			soundPlayer.playClickSound();
			alertDialog.dismiss();
		});

		imageYes.setOnClickListener(arg0 ->
		{
			soundPlayer.playClickSound();
			finish();
			overridePendingTransition(R.anim.none,R.anim.to_lefttoright);
			// Kills the app process after finishing, so nothing after finish() in this app keeps
			// running.
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		});
			
		if (!isFinishing())
		{
			alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			alertDialog.show();
			alertDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
			alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		}
	}
	
	/**
	 * Does nothing when no view has focus, since there is no window token to hide the keyboard
	 * from.
	 */
	public void hideKeyboard()
    {
		// Hide the keyboard if a view has focus
	    View view = this.getCurrentFocus();
	    if (view != null) {
	        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
	        inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
	    }
	}
}
