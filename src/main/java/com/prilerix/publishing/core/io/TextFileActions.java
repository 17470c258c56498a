/*
 * Reads, tests, writes and deletes plain text files on disk. Each public instance method forwards
 * to a private static overload of the same name and passes the logger supplied at construction.
 * Errors go to that logger instead of being thrown, so callers get null or false back and must
 * check for it.
 */
package com.prilerix.publishing.core.io;

import com.prilerix.publishing.core.ILogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Scanner;

public class TextFileActions 
{
	private ILogger logger = null;
	
	public TextFileActions (ILogger logger)
	{
		this.logger = logger;
	}
	
	public String readFileToString (String filePath)
	{
		String returnValue = null;
		
		returnValue = readFileToString (this.logger, filePath);
		
		return returnValue;
	}
	
	
	
	
	/**
	 * Reads line by line and ends every line with the platform separator, then trims the whole
	 * result. That drops the final separator and any leading or trailing whitespace, so a file
	 * holding a, b and a trailing blank line comes back as a, separator, b. A missing file is
	 * logged and yields null.
	 */
	private static String readFileToString (ILogger logger, String filePath)
	{
		String returnValue = null;
		
		File file = new File (filePath);
        Scanner scanner = null;
        
        if(file != null)
        {
            // Sizes the buffer to the file's byte length so it rarely has to grow. File.length
            // gives 0 for a missing file.
            StringBuilder  fileContents = new StringBuilder((int)file.length());
            
            try
            {
				scanner = new Scanner(file);
				
				String lineSeparator = System.getProperty("line.separator");
				
				while(scanner.hasNextLine())
				{        
				    fileContents.append(scanner.nextLine() + lineSeparator);
				}
				
				scanner.close();
				
				returnValue = fileContents.toString();
				
			} 
            catch (FileNotFoundException e) 
            {
            	logger.logMessage(e.toString());
			}
        }
        
		
		return returnValue == null ? null : returnValue.trim();
	}
	
	
	
	
	public boolean exists(String filePath)
	{
		boolean returnValue = false;
		
		returnValue = exists(this.logger, filePath);
		
		return returnValue;
	}
	
	
	
	
	private static boolean exists(ILogger logger, String filePath)
	{
		boolean returnValue = false;
		
		File file = new File (filePath);
        
        // Directories count as absent, so a path naming a folder returns false.
        if(file.exists() && !file.isDirectory())
        {
        	returnValue = true;
        }
        
		return returnValue;
	}







	public boolean save(String data, String path)
	{
		boolean returnValue = false;
		returnValue = save(this.logger, data, path);
		return returnValue;
	}
	
	
	
	
	
	/**
	 * FileWriter replaces any existing file and writes with the platform default charset. After a
	 * successful write, read and execute permission are granted to all users rather than only the
	 * owner, and true is returned. Any IOException is logged and gives false.
	 */
	private static boolean save(ILogger logger, String data, String path)
	{
		boolean returnValue = false;
		FileWriter fileWriter = null;
	      
		try
		{
			File newTextFile = new File(path);
    
			fileWriter = new FileWriter(newTextFile);
			fileWriter.write(data);
			fileWriter.close();
			
			newTextFile.setReadable(true, false);
			newTextFile.setExecutable(true, false);
			
			returnValue = true;
		} 
		catch (IOException exception)
		{
			logger.logMessage(exception.toString());
		}
		finally
		{
			// Closes again in case write threw before the first close; closing a writer that is
			// already closed has no effect.
			try
			{
				if(fileWriter != null)
				{
					fileWriter.close();
				}
			} 
			catch (IOException exception) 
			{
				logger.logMessage(exception.toString());
			}
		}
		
		return returnValue;
	}












	
	public boolean delete(String fileFromPath)
	{
		boolean returnValue = false;
		
		returnValue = delete(this.logger, fileFromPath);
		
		return returnValue;
	}
	
	
	
	
	
	private static boolean delete(ILogger logger, String fileFromPath)
	{
		boolean returnValue = false;
		try
		{
			File fileToDelete = new File(fileFromPath);
			
			// File.delete returns false rather than throwing for a missing file or a non-empty
			// directory. The catch only sees exceptions such as SecurityException.
			if(fileToDelete.delete())
			{
				returnValue = true;
			}
		}
		catch (Exception exception)
		{
			logger.logMessage(exception.toString());
		}
		
		return returnValue;
	}
}
