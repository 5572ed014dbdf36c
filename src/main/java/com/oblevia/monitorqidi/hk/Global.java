/*
 * Builds a digits-only timestamp from the current local time, each field zero-padded to a fixed
 * width.
 */
package com.oblevia.monitorqidi.hk;

import java.util.Calendar;

public class Global {
	public static String getCurrentDateString() {
		Calendar cld = Calendar.getInstance();
		
		// Calendar months start at zero, hence the +1; for example month index 2 becomes "03" and
		// 45 ms becomes "045", giving 17 digits in all.
		String fileName = String.format("%04d%02d%02d%02d%02d%02d%03d",
				cld.get(Calendar.YEAR), 
				cld.get(Calendar.MONTH) + 1, 
				cld.get(Calendar.DAY_OF_MONTH),
				cld.get(Calendar.HOUR_OF_DAY), 
				cld.get(Calendar.MINUTE), 
				cld.get(Calendar.SECOND),
				cld.get(Calendar.MILLISECOND));
		return fileName;
	}

}
