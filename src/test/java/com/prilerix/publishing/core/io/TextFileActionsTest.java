/*
 * Runs TextFileActions against a temporary folder: a save, exists, read and delete cycle on one
 * file, then a folder path, which is neither reported as an existing file nor saved to.
 */
package com.prilerix.publishing.core.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TextFileActionsTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	private TextFileActions fileActions = new TextFileActions(message -> {});
	
	@Test
	public void savesReadsBackTrimmedAndDeletes()
	{
		String path = new File(folder.getRoot(), "PUB42.lic").getPath();
		
		assertTrue(fileActions.save("  first\nsecond\n", path));
		assertTrue(fileActions.exists(path));
		// On read, the leading spaces and the final line break go, and the inner \n becomes
		// System.lineSeparator().
		assertEquals("first" + System.lineSeparator() + "second", fileActions.readFileToString(path));
		
		assertTrue(fileActions.delete(path));
		assertFalse(fileActions.exists(path));
		// Once the file is deleted, a read gives null and a second delete reports false.
		assertNull(fileActions.readFileToString(path));
		assertFalse(fileActions.delete(path));
	}
	
	@Test
	public void aFolderIsNotAFile()
	{
		assertFalse(fileActions.exists(folder.getRoot().getPath()));
		assertFalse(fileActions.save("data", folder.getRoot().getPath()));
	}
}
