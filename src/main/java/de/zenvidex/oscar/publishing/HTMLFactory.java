package de.zenvidex.oscar.publishing;

/**
 * Output target handed to DocumentIf.getContentFromDB; the documents call none of its members.
 */
public class HTMLFactory
{
}
