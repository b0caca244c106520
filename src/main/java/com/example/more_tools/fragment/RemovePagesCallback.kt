package com.example.more_tools.fragment

import app.sheets.RenameDialog

/** The compress-quality chooser's link to the tool screen whose PDF it compresses (ClickDispatcher 5). */
class RemovePagesCallback(@JvmField val fragment: RemovePagesFragment) : RenameDialog.Callback
