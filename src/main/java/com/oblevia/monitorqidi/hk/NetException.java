/*
 * Checked exception that start can throw, carrying a description and an integer error code set at
 * construction.
 */
package com.oblevia.monitorqidi.hk;

public class NetException extends Exception
{
    private static final long serialVersionUID = 1L;

    private static final int NO_ERROR = 0;
    
    /** 错误码*/
    private int mErrorCode = NO_ERROR;

    public NetException(String description, int errCode)
    {
        super(description);
        
        mErrorCode = errCode;
    }
}
