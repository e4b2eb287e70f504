/*
 * Shows the live ticker page in a web view.
 */
package de.sytevia.tifosi.fragment

import de.sytevia.tifosi.AppConfig

class LivetickerFragment : WebviewFragment(AppConfig.livetickerUrl)
