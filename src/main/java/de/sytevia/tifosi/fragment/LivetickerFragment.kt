package de.sytevia.tifosi.fragment

/**
 * The live ticker is this match-day page loaded into the web view.
 */
class LivetickerFragment : WebviewFragment("https://www.hannover96.de/aktuelles-termine/der-spieltag.html")
