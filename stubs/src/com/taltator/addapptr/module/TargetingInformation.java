// Stand-in for the AATKit ad SDK (not served): targeting data handed to adapters; the adapters
// here pass it on only, so it carries nothing.
package com.taltator.addapptr.module;

public class TargetingInformation {
}
