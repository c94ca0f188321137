/* Stand-in for the placer template component's event that opens its actions dialog at a place and size (dp) for a business. */
package com.jinher.PlacerTemplateInterface.event;

public class PlacerDialogEvent {
    public int width;
    public int height;
    public int x;
    public int y;
    public String id;
}
