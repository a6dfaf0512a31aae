/*
 * Shows a two-row settings menu, one row for the distance unit and one for the record type, built
 * from the static values `Begin.DIS_UNIT_TYPE` and `Begin.RECORD_TYPE`. Tapping a row opens the
 * activity that edits that value. `onRestart` rebuilds the list, so a value changed in an editor
 * shows when the user comes back. The order in which `showSettings` adds rows must match the
 * positions handled in the click switch.
 */
package com.calnozo.sonocaddie;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Settings extends Activity
{
	private ListView listview;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listshow2);
		showSettings();
		// Must run after `showSettings`, because the listener is attached to the `listview` that
		// `showSettings` assigns.
		setListensers();
	}
	@Override
	protected void onRestart()
	{
		super.onRestart();
		showSettings();
	}
	private void showSettings()
	{
		// Stays empty if `RECORD_TYPE` is outside 0..2. Codes 0 and 1 both display as the 1p
		// label.
		String strRecordTypeDetal="";
		
		if((Begin.RECORD_TYPE==0)||(Begin.RECORD_TYPE==1))
		{	strRecordTypeDetal=getText(R.string.Setting_1p_Ver).toString();}
		else if(Begin.RECORD_TYPE==2)
		{	strRecordTypeDetal=getText(R.string.Setting_4p_Ver).toString();}
		
		String strDisUnitDetal;
		// Unit codes 0..3 map to yard, miles, km and m, which is the row order in
		// `Settings_DisUnit`. Any other code falls back to m.
		if(Begin.DIS_UNIT_TYPE==0)
		{
			strDisUnitDetal=getText(R.string.yard).toString();
		}
		else if(Begin.DIS_UNIT_TYPE==1)
		{
			strDisUnitDetal=getText(R.string.miles).toString();
		}
		else if(Begin.DIS_UNIT_TYPE==2)
		{
			strDisUnitDetal=getText(R.string.km).toString();
		}
		else if(Begin.DIS_UNIT_TYPE==3)
		{
			strDisUnitDetal=getText(R.string.m).toString();
		}
		else
		{
			strDisUnitDetal=getText(R.string.m).toString();
		}
		
		// The list is looked up and refilled on each call, including on restart. The click
		// listener set on this view stays in place.
		listview=(ListView)findViewById(R.id.ListView_show);
		List<Map<String,String>> lismap=new ArrayList<Map<String,String>>();
		
		Map<String,String> map1=new HashMap<String,String>();
		map1.put("Lab", getText(R.string.distance_unit).toString());
		map1.put("Value", strDisUnitDetal);
		lismap.add(map1);
		
		Map<String,String> map2=new HashMap<String,String>();
		map2.put("Lab", getText(R.string.Record2).toString());
		map2.put("Value", strRecordTypeDetal);
		lismap.add(map2);
		
		// The "Lab" and "Value" keys of each map fill the first and second text view of a row.
		SimpleAdapter adapter=new SimpleAdapter(this, lismap, 
				R.layout.listshow_text_for_setting, 
				new String[] { "Lab", "Value" },
				new int[] {R.id.txtListShowForSetting_text1,R.id.txtListShowForSetting_text2});
		
		listview.setAdapter(adapter);
	}
	private void setListensers()
	{
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, 
					int position, long id)
			{
				Intent intent=new Intent();
				// Position 0 is the distance-unit row and 1 is the record row, matching the order
				// of `lismap`.
				switch(position)
				{
					case 0:
						Log.d("settings_DistanceUnit Click", "true");
						intent.setClass(Settings.this, Settings_DisUnit.class);
						Settings.this.startActivity(intent);
						break;
					case 1:
						Log.d("settings_Record Click", "true");
						intent.setClass(Settings.this, Settings_Record.class);
						Settings.this.startActivity(intent);
						break;
					default:
						break;
				}
			}
		});
	}
}
