/*
 * Resource bundle whose only entry maps the key errorFile to a fixed file path.
 */
package de.zenvidex.content.infobit.db.entity;

import java.util.ListResourceBundle;

public class Resourses extends ListResourceBundle
{

public Object[][] getContents()
{
  return contents;
}

static final Object[][] contents =
{
	{"errorFile", "C:\\filemnglog"}
};

}
