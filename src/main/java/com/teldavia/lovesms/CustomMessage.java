/*
 * Turns a list of message strings into rows, each with the message text and three buttons that
 * pass that message on: a share chooser, the SMS app, or an email chooser. getView wires each
 * button to its own row index, captured in a final local. The email path instead goes through the
 * shared pos field, which getView overwrites for every row it builds, so the click handler resets
 * pos before calling sendEmail. Sharing is guarded by a connectivity check, while SMS and email
 * fall back to a toast when no app can handle the intent.
 */
package com.teldavia.lovesms;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class CustomMessage extends ArrayAdapter<String> {
	private final Activity context;
	private final ArrayList<String> Message;
	TypedArray Icons;
	/**
	 * This is the row index read by sendEmail; it holds whichever row getView built last until a
	 * gmail click sets it.
	 */
	int pos;
	/**
	 * These point at the buttons of the most recently inflated row; each listener is attached
	 * right after lookup, so earlier rows keep their own listeners.
	 */
	Button btn_share, btn_sms, btn_gmail;

	public CustomMessage(Activity context,

	ArrayList<String> Message) {

		super(context, R.layout.message_list_item, Message);
		this.context = context;
		this.Message = Message;

	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		View rowView = inflater.inflate(R.layout.message_list_item, null, true);
		TextView libelle = (TextView) rowView
				.findViewById(R.id.categorie_itemName);

		ImageView imageView = (ImageView) rowView
				.findViewById(R.id.drawer_icon);
		Typeface open_bold = Typeface.createFromAsset(context.getAssets(),
				"OpenSans-Semibold.ttf");
		btn_share = (Button) rowView.findViewById(R.id.share_btn_sms);
		btn_sms = (Button) rowView.findViewById(R.id.sms_btn);
		btn_gmail = (Button) rowView.findViewById(R.id.gmail_btn);
		libelle.setText(Message.get(position));
		pos = position;
		libelle.setTypeface(open_bold);
		// the row's own position, since pos holds the last row built
		final int itemPosition = position;
		
		btn_share.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			public void onClick(View v) {
				CheckConnectivity check=new CheckConnectivity();
				Boolean conn=check.checkNow(context);
				CharSequence msg=context.getString(R.string.no_cnx);
				// With no connection, only the no_cnx message is shown and no intent is started.
				if(!conn){
					check.connectivityMessage(msg.toString(),context);
				}else{
				CharSequence share = context.getString(R.string.share);
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("text/plain");
				// The shared text is the store link followed by this row's message.
				i.putExtra(Intent.EXTRA_TEXT,
						"Send Your Love SMS  https://play.google.com/store/apps/details?id=com.teldavia.lovesms"+
								" SMS : "+Message.get(itemPosition));
				context.startActivity(Intent.createChooser(i, share));
			}
			}
		});
		btn_sms.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			public void onClick(View v) {
				Intent sendIntent = new Intent(Intent.ACTION_VIEW);
				// A bare sms: URI opens a messaging app with no recipient, and sms_body prefills
				// the text.
				sendIntent.setData(Uri.parse("sms:"));
				sendIntent.putExtra("sms_body",
						" Send Your Love SMS : "+Message.get(itemPosition));
				// Like sendEmail, a device without an SMS app gets a toast instead of a crash.
				try {
					context.startActivity(sendIntent);
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(context, "No SMS app installed.", Toast.LENGTH_LONG).show();
				}
			}
		});
		btn_gmail.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			public void onClick(View v) {
				// sendEmail takes its message from pos, so pos must be set to this row first;
				// otherwise the email would carry the text of the last row built.
				pos = itemPosition;
				sendEmail();
			}
		});
		imageView.setBackgroundResource(R.drawable.sms);
		return rowView;

	}
	
	//To create and send email
	protected void sendEmail() {
		 // Builds a message/rfc822 intent with a fixed subject and the store link plus
		 // Message.get(pos), then offers it through a chooser.
		 Intent email = new Intent(Intent.ACTION_SEND,Uri.parse("mailto:"));
		    email.setType("message/rfc822");
		    email.putExtra(Intent.EXTRA_EMAIL  , "");
		    email.putExtra(Intent.EXTRA_SUBJECT, "Send Your Love SMS");
		    email.putExtra(Intent.EXTRA_TEXT   ,
		    		"Send Your Love SMS  https://play.google.com/store/apps/details?id=com.teldavia.lovesms"+
							" SMS : "+Message.get(pos));
		    try {
		        // the user can choose the email client
		        context.startActivity(Intent.createChooser(email, "Choose an email client from..."));

		    } catch (ActivityNotFoundException ex) {
		        Toast.makeText(context, "No email client installed.",   Toast.LENGTH_LONG).show();
		    }
		
	}

}
