/*
 * Ignores modelClass and builds a LoginViewModel over a new LoginRepository and LoginDataSource on
 * each call, cast unchecked to T, so it suits only requests for LoginViewModel.
 */
package com.daltadex.lnkbio.ui.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.daltadex.lnkbio.data.LoginDataSource
import com.daltadex.lnkbio.data.LoginRepository

/**
 * Creates LoginViewModel over a LoginRepository over LoginDataSource.
 */
class LoginViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LoginViewModel(LoginRepository(LoginDataSource())) as T
    }
}
