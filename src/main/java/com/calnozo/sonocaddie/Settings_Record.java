/*
 * Lets the user choose one of two record modes from a single-choice list and closes after a tap.
 * Row 0 stores `RECORD_TYPE` 0 and row 1 stores 2. The code goes to `Begin.RECORD_TYPE` and, as a
 * single byte, into `RecordType.set1` under `Begin.SDCARD_PATH`.
 */
package com.calnozo.sonocaddie;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;

public class Settings_Record extends Activity
{
	private ListView listview;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listshow2);
		
		String strTitles[]=new String[2];
		strTitles[0]=(String) getText(R.string.Setting_1p_Ver);
		strTitles[1]=(String) getText(R.string.Setting_4p_Ver);
		
		listview=(ListView)findViewById(R.id.ListView_show);
		ArrayAdapter<String> adapter_text=new ArrayAdapter<String>(this, 
				android.R.layout.simple_list_item_single_choice,strTitles);
		   
		listview.setAdapter(adapter_text);
		listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Stored codes 0 and 1 both check row 0 and code 2 checks row 1. Any other code leaves no
		// row checked.
		if((Begin.RECORD_TYPE==0)||(Begin.RECORD_TYPE==1))
		{	listview.setItemChecked(0, true);		}
		else if(Begin.RECORD_TYPE==2)
		{	listview.setItemChecked(1, true);	}
		setListensers();
	}
	private void setListensers()
	{
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, 
					int position, long id)
			{
				// A tap only ever writes 0 or 2, never 1.
				if(listview.getCheckedItemPosition()==0)
				{
					Begin.RECORD_TYPE=0;
				}
				else if(listview.getCheckedItemPosition()==1)
				{
					Begin.RECORD_TYPE=2;
				}
				
				File FileRecordType=new File(Begin.SDCARD_PATH+"/RecordType.set1");
				FileOutputStream myStream = null;
				try
				{
					myStream = new FileOutputStream(FileRecordType);
					// Writes the low 8 bits of the code, so the truncated file holds one byte.
					// Write errors are printed and the activity still finishes.
					myStream.write(Begin.RECORD_TYPE);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				finally
				{
					if(myStream != null)
					{
						try
						{
							myStream.close();
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}
				// Returns to `Settings`, which reloads its rows in `onRestart`.
				Settings_Record.this.finish();
			}
		});
	}
}
