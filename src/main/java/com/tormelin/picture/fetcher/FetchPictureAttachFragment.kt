/*
 * A view-less fragment that a screen attaches to fetch a picture: its PhotoCaptureHelper registers
 * the pick, capture, permission and crop launchers on it, and close takes it off again once a
 * picture was chosen.
 */
package com.tormelin.picture.fetcher

import androidx.fragment.app.Fragment

class FetchPictureAttachFragment : Fragment() {

    fun close() {
        if (isAdded) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }
}
