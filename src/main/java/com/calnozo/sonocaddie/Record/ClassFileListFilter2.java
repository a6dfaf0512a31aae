/*
 * Filters directory listings by filename: a name passes only if it starts with the stored name and
 * ends with the stored extension.
 */
package com.calnozo.sonocaddie.Record;

import java.io.File;
import java.io.FilenameFilter;

public class ClassFileListFilter2 implements FilenameFilter
{
	private String name;
	private String extension;
	public ClassFileListFilter2(String name, String extension)
	{
		this.name = name;
		this.extension = extension;
	}
	/**
	 * An empty name or extension adds no constraint, because startsWith and endsWith with an empty
	 * string return true.
	 */
	public boolean accept(File dir, String filename)
	{
		boolean fileOK = true;
		if (name != "")
		{
			fileOK &= filename.startsWith(name);
		}
		if (extension != "")
		{
			fileOK &= filename.endsWith(extension);
		}
		return fileOK;
	}
}
