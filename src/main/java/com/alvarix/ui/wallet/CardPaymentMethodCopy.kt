package com.alvarix.ui.wallet
