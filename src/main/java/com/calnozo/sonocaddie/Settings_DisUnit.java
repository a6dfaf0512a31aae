/*
 * Lets the user pick the distance unit from a single-choice list. The chosen row index is stored
 * both in `Begin.DIS_UNIT_TYPE` and as one byte in `DistanceUnitType.set1` under
 * `Begin.SDCARD_PATH`, then the screen closes. The row order is the unit code: yard 0, miles 1, km
 * 2, m 3, so tapping "km" stores 2.
 */
package com.calnozo.sonocaddie;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;

public class Settings_DisUnit extends Activity
{
	private ListView listview;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listshow2);
		
		String strTitles[]=new String[4];
		strTitles[0]=(String) getText(R.string.yard);
		strTitles[1]=(String) getText(R.string.miles);
		strTitles[2]=(String) getText(R.string.km);
		strTitles[3]=(String) getText(R.string.m);
		
		listview=(ListView)findViewById(R.id.ListView_show);
		ArrayAdapter<String> adapter_text=new ArrayAdapter<String>(this, 
				android.R.layout.simple_list_item_single_choice, strTitles);
		   
		listview.setAdapter(adapter_text);
		listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Pre-checks the current unit. Only codes 0..3 match a row.
		listview.setItemChecked(Begin.DIS_UNIT_TYPE, true); 
		setListensers();
	}
	private void setListensers()
	{
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, 
					int position, long id)
			{
				Log.d("settings_RecordType Click", "true");
				// In single-choice mode the tapped row is already checked when this listener runs,
				// so the checked position equals the tapped index.
				Begin.DIS_UNIT_TYPE=(byte)listview.getCheckedItemPosition();
				
				File FileDisUnitType=new File(Begin.SDCARD_PATH+"/DistanceUnitType.set1");
				FileOutputStream myStream = null;
				try
				{
					// Opening the stream truncates any earlier file, and `write(int)` writes the
					// low 8 bits, so the file holds exactly one byte. Failures are only printed:
					// the in-memory unit still changes and the activity still finishes.
					myStream = new FileOutputStream(FileDisUnitType);
					myStream.write(Begin.DIS_UNIT_TYPE);
					myStream.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				finally
				{
					if (myStream != null)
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
				// Returns to `Settings`, whose `onRestart` redraws the new unit.
				Settings_DisUnit.this.finish();
			}
		});
	}
}
