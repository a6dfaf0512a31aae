/*
 * Filters file names by an optional prefix and an optional extension. An empty string turns off
 * that check, so two empty strings accept every name.
 */
package com.calnozo.sonocaddie.MyCourse;

import java.io.File;
import java.io.FilenameFilter;

public class ClassFileListFilter implements FilenameFilter
{
	private String name;
	private String extension;
	public ClassFileListFilter(String name,String extension)
	{
		this.name = name;
		this.extension = extension;
	}
	public boolean accept(File dir, String filename)
	{
		boolean fileOK = true;
		if (!"".equals(name))
		{
			fileOK &= filename.startsWith(name);
		}
		if (!"".equals(extension))
		{
			// The dot is added here, so the extension is passed without it: "objcos" matches
			// "a.objcos".
			fileOK &= filename.endsWith("." + extension);
		}
		return fileOK;
	}

}
