// Stand-in for Unity Ads' PlacementContent: there is no ad service here, so no placement ever
// has content and none is made.
package com.unity3d.services.monetization.placementcontent.core;

/**
 * The content a placement holds when it is ready.
 */
public class PlacementContent {
}
