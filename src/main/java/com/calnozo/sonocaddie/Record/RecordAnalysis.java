/*
 * Shows a scoring analysis for one saved golf round. onCreate reads the record id and hole count
 * from the launching Intent's extras, then binds and styles 14 value views and 14 label views. It
 * then loads per-hole stroke, par, putt, fairway and sand arrays through ClassLoadRecord and
 * computes and writes the figures. The out, in and total stroke sums are shown in both branches,
 * while the rates and the putt average are computed only when Begin.RECORD_TYPE is non-zero. Holes
 * whose stroke byte is 127 are treated as unrecorded and skipped in every loop.
 */
package com.calnozo.sonocaddie.Record;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.calnozo.sonocaddie.Begin;
import com.calnozo.sonocaddie.R;

import java.math.BigDecimal;

//記分成績分析主畫面
public class RecordAnalysis extends Activity{
    private String  strFileRecordId;// 檔案紀錄ID                                                                                                                                                                    
    private Bundle bundle;          // Bundle綁定   
    /**
     * Indexes 0–10 hold the rate and putt figures in the order recordAnalysis computes them, and
     * 11–13 hold the out, in and total stroke sums. Each slot pairs with the same index in
     * mylabShow.
     */
    private TextView[] mytxtShow = new TextView[14];// 記分成績分析數據顯示項目
    /**
     * Bound to the same layout id as mytxtShow[13], so it refers to the view that also shows the
     * total strokes.
     */
    private TextView mytxtShow_Total; 
    private TextView[] mylabShow = new TextView[14];// 進行完球分析表單項目
    /**
     * A value of 127, the largest byte, marks a hole that every loop in recordAnalysis skips, both
     * for stroke sums and for rate denominators.
     */
    private byte[] byRecord;        // 檔案紀錄的桿數
    private byte[] byRecord_P;      // 檔案紀錄的標準桿
    private byte[] byRecord_Pt;     // 檔案紀錄的推桿
    private byte[] byRecord_Fw;     // 檔案紀錄的球道
    private byte[] byRecord_Sd;     // 檔案紀錄的沙坑
    private int iHoleCount;         // 檔案紀錄的洞數
    private ClassLoadRecord cLRec;  // 歷史紀錄的類別                                                                                                                                                                      
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recordanalysis);
        
        // A missing HOLECOUNT extra reads as 0, which leaves every loop empty, every sum at 0 and
        // every rate at 0%.
        bundle = this.getIntent().getExtras(); 
        strFileRecordId = bundle.getString("FILE_RECORD_ID");  
        iHoleCount = bundle.getInt("HOLECOUNT");
    
        // Order matters: views() must bind the TextViews and loadfile() must fill the byte arrays
        // before recordAnalysis() reads both.
        views();
        loadfile();
        recordAnalysis();  
    }
    private void views()
    {
        mytxtShow[0] = (TextView)this.findViewById(R.id.txtRecordAnalysis_FairwayGrade);   
        mytxtShow[1] = (TextView)this.findViewById(R.id.txtRecordAnalysis_GIRGrade);
        mytxtShow[2] = (TextView)this.findViewById(R.id.txtRecordAnalysis_P_HGrade);
        mytxtShow[3] = (TextView)this.findViewById(R.id.txtRecordAnalysis_SandSaveGrade);
        mytxtShow[4] = (TextView)this.findViewById(R.id.txtRecordAnalysis_DbEaglesGrade);
        mytxtShow[5] = (TextView)this.findViewById(R.id.txtRecordAnalysis_EaglesGrade);
        mytxtShow[6] = (TextView)this.findViewById(R.id.txtRecordAnalysis_BirdiesGrade);
        mytxtShow[7] = (TextView)this.findViewById(R.id.txtRecordAnalysis_ParGrade); 
        mytxtShow[8] = (TextView)this.findViewById(R.id.txtRecordAnalysis_BogiesGrade);
        mytxtShow[9] = (TextView)this.findViewById(R.id.txtRecordAnalysis_DbBogiesGrade);
        mytxtShow[10] =(TextView)this.findViewById(R.id.txtRecordAnalysis_OtherGrade); 
        mytxtShow[11] = (TextView)this.findViewById(R.id.txtRecordAnalysis_Out);
        mytxtShow[12] = (TextView)this.findViewById(R.id.txtRecordAnalysis_In);
        mytxtShow[13] = (TextView)this.findViewById(R.id.txtRecordAnalysis_Total);
        mylabShow[0] = (TextView)this.findViewById(R.id.labRecordAnalysis_Fairway);      
        mylabShow[1] = (TextView)this.findViewById(R.id.labRecordAnalysis_GIR);
        mylabShow[2] = (TextView)this.findViewById(R.id.labRecordAnalysis_P_H);
        mylabShow[3] = (TextView)this.findViewById(R.id.labRecordAnalysis_SandSave);
        mylabShow[4] = (TextView)this.findViewById(R.id.labRecordAnalysis_DbEagles);
        mylabShow[5] = (TextView)this.findViewById(R.id.labRecordAnalysis_Eagles);
        mylabShow[6] = (TextView)this.findViewById(R.id.labRecordAnalysis_Birdies);
        mylabShow[7] = (TextView)this.findViewById(R.id.labRecordAnalysis_Par); 
        mylabShow[8] = (TextView)this.findViewById(R.id.labRecordAnalysis_Bogies);
        mylabShow[9] = (TextView)this.findViewById(R.id.labRecordAnalysis_DbBogies);
        mylabShow[10] = (TextView)this.findViewById(R.id.labRecordAnalysis_Other);        
        mylabShow[11] = (TextView)this.findViewById(R.id.labRecordAnalysis_Out);
        mylabShow[12] = (TextView)this.findViewById(R.id.labRecordAnalysis_In);
        mylabShow[13] = (TextView)this.findViewById(R.id.labRecordAnalysis_Total);       
        mytxtShow_Total = (TextView)this.findViewById(R.id.txtRecordAnalysis_Total);
        
        // Bolds each label/value pair and turns it black, so both columns share one style across
        // all 14 rows.
        for(int ii=0; ii<14; ii++)
        {
            mylabShow[ii].getPaint().setFakeBoldText(true); 
            mytxtShow[ii].getPaint().setFakeBoldText(true);
            mytxtShow[ii].setTextColor(Color.BLACK);
            mylabShow[ii].setTextColor(Color.BLACK);
            mytxtShow_Total.getPaint().setFakeBoldText(true); 
            mytxtShow_Total.setTextColor(Color.BLACK);
        }
    }
    private void recordAnalysis()
    {
                
        int count;        // 計數器
        float fTmp=0;     // 暫存
        float fTmpCount = 0;
        int iOutcount = 0;  // OUT成績計數
        int iIncount = 0;   // In成績計數
        int iTotalcount = 0;// Total成績計數
        
        // 九洞與十八洞的成績計數
        if(iHoleCount<=9)
        {
            // With nine or fewer holes, every recorded stroke goes to Out and Total, and In stays
            // 0.
            for(count=0; count<iHoleCount; count++)
            {
                if(byRecord[count]!=127) 
                {
                    iOutcount += byRecord[count]; 
                    iTotalcount += byRecord[count];
                }
            }
        }
        else
        {
            // With more than nine holes, indexes 0–8 form Out and 9 up to iHoleCount − 1 form In.
            // For example, in an 18-hole round where hole 12 holds 127, that hole adds to neither
            // In nor Total.
            for(count=0; count<9; count++)
            {
                if(byRecord[count]!=127)
                {
                    iOutcount += byRecord[count];
                    iTotalcount += byRecord[count];
                }
            }
            for(count=9; count<iHoleCount; count++)
            {
                if(byRecord[count]!=127)
                {
                    iIncount += byRecord[count]; 
                    iTotalcount += byRecord[count]; 
                }
            }
        }
        
        // A non-zero Begin.RECORD_TYPE enables the detailed statistics; with 0, only the three
        // stroke sums are written.
        if (Begin.RECORD_TYPE!=0)
        {
            // 計算球道命中率
            float Fairway = 0;
            fTmp = 0;
            fTmpCount = 0;
            for(count=0; count<iHoleCount; count++)
            {
                // Only holes with a positive score and a par above 3 count, so par-3 holes never
                // enter the fairway rate. For example, 10 qualifying holes whose fairway bytes sum
                // to 7 give 0.7, shown as 70%.
                if(byRecord[count] != 0x7F && byRecord[count] > 0 && byRecord_P[count] > 3)
                {
                    fTmp += byRecord_Fw[count];
                    fTmpCount++;
                }
            }
            // Checking fTmpCount keeps a round with no qualifying holes at 0% instead of producing
            // NaN from 0/0.
            if(fTmpCount>0) Fairway = fTmp/fTmpCount;            
            else Fairway = 0;          
            Fairway = 100*Fairway;
            
            // 計算進標準桿率
            float GIR = 0;     
            int keyinHoleCount = 0;    // 有紀錄的洞數
            fTmp = 0;
            for(count=0; count<iHoleCount; count++)
            {
                if(byRecord[count]!=127)
                {                
                    // Putts plus par minus strokes being at least 2 means strokes minus putts is
                    // at most par − 2. Par 4 in 4 with 2 putts gives 2 and counts; par 4 in 5 with
                    // 2 putts gives 1 and does not.
                    if( byRecord_Pt[count] + byRecord_P[count] - byRecord[count]>=2)
                    {
                        fTmp += 1;
                    }
                    keyinHoleCount += 1;
                }
            }
           
            // The denominator is every recorded hole, par 3s included, unlike the fairway rate.
            if(keyinHoleCount>0) GIR = fTmp/((float)keyinHoleCount);
            else GIR = 0;
            GIR = 100*GIR;
            
            //計算平均推桿數
            float P_H = 0;
            fTmp = 0;
            keyinHoleCount = 0;
            for(count=0; count<iHoleCount; count++)
            {
                if(byRecord[count] != 127)
                {
                    fTmp += byRecord_Pt[count];
                    keyinHoleCount += 1; 
                }
            }
            // An average number of putts per recorded hole rather than a percentage, so it is not
            // multiplied by 100.
            if(keyinHoleCount>0) P_H = fTmp/((float)keyinHoleCount);
            else P_H = 0;
                        
            //沙坑救球率
            float SandSave = 0;
            fTmp = 0;
            fTmpCount = 0;
            for(count=0; count<iHoleCount; count++)
            {
                if(byRecord[count] != 127)
                {
                    // Only a sand byte of exactly 1 with a positive score counts as an attempt, so
                    // fTmpCount grows by 1 per attempt. fTmp grows by 1 when that hole finished at
                    // par or better, so 1 of 4 attempts gives 25%.
                    if((byRecord_Sd[count]==0X01) && (byRecord[count] > 0))
                    {
                        fTmpCount += byRecord_Sd[count];   
                        if(byRecord[count] <= byRecord_P[count]) {fTmp += byRecord_Sd[count];}
                    }
                }
            }
            if(fTmpCount>0) SandSave = fTmp/((float)fTmpCount);
            else SandSave = 0;          
            SandSave = 100*SandSave;
            
            //計算雙鳥率
            float DbEagles = 0;
            fTmp = 0;
            keyinHoleCount = 0;
            for(count=0; count<iHoleCount; count++)
            {   
                if(byRecord[count] != 127)
                {
                    // This and the next five blocks share one pattern: count recorded holes whose
                    // strokes minus par equals a fixed value (−3, −2, −1, 0, +1, +2 in turn), then
                    // divide by all recorded holes.
                    if((byRecord[count]-byRecord_P[count]) ==-3)
                    {
                        fTmp += 1; 
                    }
                    keyinHoleCount += 1;
                }
            }
            
            if(keyinHoleCount>0) DbEagles = fTmp/((float)keyinHoleCount);
            else DbEagles = 0; 
            DbEagles = 100*DbEagles;
            
            //計算老鷹率
            float Eagles = 0;
            fTmp = 0;
            keyinHoleCount = 0;
            for(count=0; count<iHoleCount; count++)
            {   
                if(byRecord[count] != 127)
                {
                    if((byRecord[count]-byRecord_P[count]) ==-2) 
                    {
                        fTmp += 1; 
                    }
                    keyinHoleCount += 1;
                }
            }
            
            if(keyinHoleCount>0) Eagles = fTmp/((float)keyinHoleCount);
            else Eagles = 0; 
            Eagles = 100*Eagles;
            
           //計算小鳥率
           float Birdies = 0;
           fTmp = 0;
           keyinHoleCount = 0;
           for(count=0; count<iHoleCount; count++)
           {   
               if(byRecord[count] != 127)
               {
                   if((byRecord[count]-byRecord_P[count]) == -1)
                   {
                       fTmp += 1;    
                   }
                   keyinHoleCount += 1;
               }
           }
           
           if(keyinHoleCount>0) Birdies = fTmp/((float)keyinHoleCount);
           else Birdies = 0; 
           Birdies = 100*Birdies;
           
           //計算平標率 
           float Par = 0;
           fTmp = 0;
           keyinHoleCount = 0;
           for(count=0; count<iHoleCount; count++)
           {   
               if(byRecord[count] != 127)
               {
                   if((byRecord[count]-byRecord_P[count]) == 0)
                   {
                       fTmp += 1;    
                   }
                   keyinHoleCount += 1;
               }
           }
           if(keyinHoleCount>0) Par = fTmp/((float)keyinHoleCount);
           else Par = 0; 
           Par = 100*Par;
           
           //計算柏忌率
           float Bogies = 0;           
           fTmp = 0;
           keyinHoleCount = 0;
           for(count=0; count<iHoleCount; count++)
           {   
               if(byRecord[count] != 127)
               {
                   if((byRecord[count]-byRecord_P[count]) == 1)
                   {
                       fTmp += 1;    
                   }
                   keyinHoleCount += 1;
               }
           }
           if(keyinHoleCount>0) Bogies = fTmp/((float)keyinHoleCount);
           else Bogies = 0; 
           Bogies = 100*Bogies;
           
           //計算雙忌率
           float DbBogies = 0;                   
           fTmp = 0;
           keyinHoleCount = 0;
           for(count=0; count<iHoleCount; count++)
           {  
               if(byRecord[count] != 127)
               {
                   if((byRecord[count]-byRecord_P[count]) == 2) fTmp += 1.0F;
                   keyinHoleCount += 1;
               }
           }
           if(keyinHoleCount>0) DbBogies = fTmp/((float)keyinHoleCount);
           else DbBogies = 0; 
           DbBogies = 100*DbBogies;
           
           //計算其他率
           float Other = 0;      
           keyinHoleCount = 0;
           for(count=0; count<iHoleCount; count++)
           {   
               if(byRecord[count] != 127)
               {
                   keyinHoleCount += 1;
               }
           }
           // Other is the remainder after the six unrounded rates, covering scores such as +3 or
           // −4 relative to par. For example, 18 recorded holes with 1 birdie, 9 pars, 6 bogeys
           // and 2 doubles leave about 0. Because each rate is rounded separately for display, the
           // shown percentages need not add to exactly 100.
           if(keyinHoleCount==0) Other = 0;
           else Other = 100 - DbEagles - Eagles - Birdies - Par - Bogies - DbBogies;
           
           //計算顯示
           mytxtShow[0].setText(Math.round(Fairway)+"%");
           mytxtShow[1].setText(Math.round(GIR)+"%");
           // new BigDecimal(float) takes the float's exact binary value, and HALF_UP at scale 2
           // trims it. For example, 31 putts over 18 holes (1.7222…) shows as 1.72.
           BigDecimal big = new BigDecimal(P_H);
           P_H = big.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
           mytxtShow[2].setText(P_H+"");
           mytxtShow[3].setText(Math.round(SandSave)+"%");
           mytxtShow[4].setText(Math.round(DbEagles)+"%");
           mytxtShow[5].setText(Math.round(Eagles)+"%");
           mytxtShow[6].setText(Math.round(Birdies)+"%");
           mytxtShow[7].setText(Math.round(Par)+"%");
           mytxtShow[8].setText(Math.round(Bogies)+"%");
           mytxtShow[9].setText(Math.round(DbBogies)+"%");
           mytxtShow[10].setText(Math.round(Other)+"%");
           
           // The stroke sums are written as plain integers, so a nine-hole round shows In as 0.
           mytxtShow[11].setText(iOutcount+"");
           mytxtShow[12].setText(iIncount+"");
           mytxtShow[13].setText(iTotalcount+"");
            
        }                 
        else
        {
            //只顯示成績總計
            mytxtShow[11].setText(iOutcount+"");
            // In this branch the rate and putt views are never written, so they keep the text the
            // layout gives them.
            mytxtShow[12].setText(iIncount+"");
            mytxtShow[13].setText(iTotalcount+"");
        }        
    }  
    private void loadfile()
    {
        // The record id selects which saved round ClassLoadRecord loads. Its five arrays are
        // assigned to the fields without copying. recordAnalysis indexes each array from 0 to
        // iHoleCount − 1, so each must hold at least that many entries.
        cLRec = new ClassLoadRecord(strFileRecordId);
        byRecord = cLRec.getRecord;
        byRecord_P = cLRec.getRecord_P;
        byRecord_Pt = cLRec.getRecord_Pt;
        byRecord_Fw = cLRec.getRecord_Fw;
        byRecord_Sd = cLRec.getRecord_Sd;
    }
}
