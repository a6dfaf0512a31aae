/*
 * Parses a text reply made of brace-delimited tables into table names and rows of name/value
 * pairs, kept in two parallel public lists. The constructor hands the text to getTableName, which
 * walks each top-level table, records its quoted name and passes the bracketed body to
 * getTableContain. That method splits the body into brace-delimited rows and each row into
 * successive pairs of quoted strings. Every quoted string is URL-decoded, and characters between
 * quotes, such as commas or colons, are skipped.
 */
package com.calnozo.sonocaddie;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

//將傳回的字串資料整理成資料表
public class ClassHandleStringResult
{
	/**
	 * Index i of TableName matches index i of TableContain, since both are appended once per table
	 * in the same loop pass.
	 */
	public List<String> TableName = new ArrayList<String>();
	
	//TableN List : {{String[N1]}{String[N2]}...}{...}...
	//String : { "ColumnName", "ColumnData" }
	public List<List<List<String[]>>> TableContain = new ArrayList<List<List<String[]>>>();
	
	public ClassHandleStringResult(String strResult)
	{
		StringBuffer strbufResult=new StringBuffer(strResult);
		
		getTableName(strbufResult);
	}
	
	private void getTableName(StringBuffer strbufResult)
	{
		//先找出每個子資料表開始與結束的位置
		int strEndN=-1;
		
		// The body runs before the test, so the text must hold at least one table; for example
		// {"T1"[{"a" "1" "b" "2"}]} gives TableName [T1] and one row [[a,1],[b,2]].
		do{
			
			// On the first pass strEndN is -1, which indexOf treats as a search from 0; the name
			// is the first quoted string after this brace.
			int indexTStartL= strbufResult.indexOf("{", strEndN);
			int indexTNstart= strbufResult.indexOf("\"", indexTStartL + 1);
			int indexTNend  = strbufResult.indexOf("\"", indexTNstart + 1);
			TableName.add( URLDecoder.decode(strbufResult.substring(indexTNstart+1, indexTNend)));
			
			int strStartN   = strbufResult.indexOf("[", indexTStartL);
			// The body ends at the first closing bracket after the table's brace, and the next
			// table search resumes from there.
			strEndN = strbufResult.indexOf("]", indexTStartL);
			StringBuffer strbufResultTN=new StringBuffer(strbufResult.substring(strStartN+1, strEndN));
			List<List<String[]>> TableContain1 = getTableContain(strbufResultTN);
			TableContain.add(TableContain1);			
		
		}while(strbufResult.indexOf("{", strEndN)>=0);
		
	}
	
	
	private  List<List<String[]>> getTableContain(StringBuffer strbufResultTN)
	{
		int strEndL =-1;
		List<List<String[]>> TableContain1 = new ArrayList<List<String[]>>();
		do{
			List<String[]> TableContain2 = new ArrayList<String[]>();
			
			// A row is the text between a brace and the next closing brace inside the table body;
			// strEndL carries the search position from one row to the next.
			int strStartL = strbufResultTN.indexOf("{", strEndL);
			strEndL = strbufResultTN.indexOf("}", strStartL);
			StringBuffer strbufResultTNL=new StringBuffer(strbufResultTN.substring(strStartL+1, strEndL));

			int strEnd =-1;
			do{
				String[] TableContain3 = new String[2];
				// Quoted strings are taken two at a time: the first becomes the column name in
				// element 0, the second the data in element 1.
				int contStart=strbufResultTNL.indexOf("\"", strEnd+1);
				strEnd=strbufResultTNL.indexOf("\"", contStart+1);
				TableContain3[0]   = URLDecoder.decode(new String(strbufResultTNL.substring(contStart+1, strEnd)));
				
				contStart=strbufResultTNL.indexOf("\"", strEnd+1);
				strEnd=strbufResultTNL.indexOf("\"", contStart+1);
				TableContain3[1]   = URLDecoder.decode(new String(strbufResultTNL.substring(contStart+1, strEnd)));
				TableContain2.add(TableContain3);
			}while(strbufResultTNL.indexOf("\"", strEnd+1)>=0);
			TableContain1.add(TableContain2);
			
		}while(strbufResultTN.indexOf("{", strEndL)>=0);
		
		return TableContain1;
	}

	
}
