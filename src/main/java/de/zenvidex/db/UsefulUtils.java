/*
 * Converts between Timestamp or Date values and day.month.year text, and gives the current time as
 * a Timestamp. Only EUROPEAN_FORMAT is handled; any other format code makes both conversions
 * return null.
 */
package de.zenvidex.db;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

public class UsefulUtils
{    
    public static final int EUROPEAN_FORMAT = 1;
    
    public static Timestamp stringToDate(String strdate,int dateformat)throws Exception
    {
        String theDateStr = null;
        Timestamp theDate = null;
        try
        {
               String dd = "";
               String mm = "";
               String yy = "";
               
               if ( dateformat == UsefulUtils.EUROPEAN_FORMAT )
               {
                   // The three dot-separated tokens d.m.y are rebuilt as y-m-d 00:00:00.0 for
                   // Timestamp.valueOf, so the result is midnight of that day.
                   StringTokenizer st = new StringTokenizer(strdate,".");
                   // Each round takes three tokens, so with six or nine tokens the last triple
                   // wins. nextToken throws rather than returning null, so any count not divisible
                   // by three ends in the exception below.
                   while ( st.hasMoreTokens() )
                   {
                        if ((dd = st.nextToken())!=null&&
                             (mm= st.nextToken())!=null&&
                             (yy = st.nextToken())!=null)
                        {
                             String fulldate = yy+"-"+mm+"-"+dd+" 00:00:00.0";
                             theDate = Timestamp.valueOf(fulldate);
                        }                   
                   }
                   return theDate;
               }else{
                   return null;
               }
        }catch(Exception ex){
            // Any failure, such as a missing token, a bad number or a null string, becomes this
            // one generic message, and the original cause is dropped.
            throw new Exception( "Incorrect date format specification " );
        }
    }
    
    /**
     * This method return Date as string
     * 
     *@param Date date - return format to string
     *@param int dteformat - defined date format
     *
     *@return String date
     */
    
    public static String dateToString(Date date,int dateformat)
    {        
            String datestrig = null;            
            Calendar beginCal = null;
            beginCal = Calendar.getInstance();
            // Calendar.getInstance uses the default time zone of the JVM.
            beginCal.setTime(date);
            if ( dateformat == UsefulUtils.EUROPEAN_FORMAT )
            {
                String dd = ""+beginCal.get(Calendar.DAY_OF_MONTH);
                // Day and month are padded to two digits, so day 5 becomes 05.
                if ( dd.length() < 2 )
                {
                    dd = "0"+dd;
                }                
                // Calendar months count from 0, hence the +1.
                String mm = ""+(beginCal.get(Calendar.MONTH)+1);
                if ( mm.length() < 2 )
                {
                    mm = "0"+mm;
                }
                String yy = ""+beginCal.get(Calendar.YEAR);
                datestrig = dd+"."+mm+"."+yy;
            }
            return datestrig;
    }
    
    /**
     * Return current system time.
     *
     */
    public static Timestamp getCurrTime()
    {
        return new Timestamp(System.currentTimeMillis());
    }
}
