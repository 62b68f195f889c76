/*
 * Empty class with only a no-argument constructor and no state.
 */
package us.oh.state.odjfs.sacwis.framework.readonly.web;

public class FormTransferObject
{
    public FormTransferObject()
    {
    	super();
    }
}
