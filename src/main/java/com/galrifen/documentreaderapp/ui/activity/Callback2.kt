package com.galrifen.documentreaderapp.ui.activity

/**
 * The action a manage-files sheet runs when its positive button is pressed.
 */
interface Callback2 : () -> Unit
