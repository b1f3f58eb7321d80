/*
 * Holds a layout's content string and its infobit type as a Record, with plain getters and
 * setters; both values stay null until set.
 */
package de.zenvidex.content.services.db.record;

import de.zenvidex.db.Record;

/**
 * Class to represent the data of the layout
 */
public class LayoutContent implements Record
{

 String layoutContent = null;
 String infobitType   = null;

 public LayoutContent()
 {}

 public String getLayoutContent()
 {
  return layoutContent;
 }

 public void setLayoutContent(String content)
 {
  layoutContent = content;
 }

 public void setInfobitType(String type)
 {
  infobitType = type;
 }

 public String getInfobitType()
 {
  return infobitType;
 }

}
