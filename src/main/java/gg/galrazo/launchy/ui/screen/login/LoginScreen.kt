/*
 * Signs the player in through AuthService in up to two rounds. The first click asks whether the
 * account needs a second factor and, if so, only reveals the code field. The next click sends the
 * code with the credentials. The work runs on the IO dispatcher inside the screen's coroutine
 * scope, and a success replaces the whole navigation stack with HomeScreen.
 */
package gg.galrazo.launchy.ui.screen.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import gg.galrazo.launchy.data.config.ConfigManager
import gg.galrazo.launchy.data.service.AuthService
import gg.galrazo.launchy.ui.component.ButtonStyle
import gg.galrazo.launchy.ui.component.ThemeButton
import gg.galrazo.launchy.ui.component.Toaster
import gg.galrazo.launchy.ui.screen.home.HomeScreen
import gg.galrazo.launchy.ui.theme.LaunchyTheme
import gg.galrazo.launchy.ui.theme.resource.LauncherStringResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginScreen : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // The scope is tied to this screen's composition, so a pending sign-in is cancelled if the
        // screen leaves.
        val scope = rememberCoroutineScope()
        var username by remember { mutableStateOf("") }
        var password by remember { mutableStateOf("") }
        var code by remember { mutableStateOf("") }
        // The code field shows only once the site asked for a second factor.
        var isCodeRequired by remember { mutableStateOf(false) }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(14.dp, Alignment.CenterVertically),
        ) {
            Text(LauncherStringResource.launcherDisplayName, style = LaunchyTheme.typography.headline1)
            OutlinedTextField(username, { username = it }, Modifier.fillMaxWidth(), label = { Text("Pseudo") }, singleLine = true)
            OutlinedTextField(
                password, { password = it }, Modifier.fillMaxWidth(), label = { Text("Mot de passe") }, singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
            )
            if (isCodeRequired) {
                OutlinedTextField(code, { code = it }, Modifier.fillMaxWidth(), label = { Text("Code de vérification") }, singleLine = true)
            }
            ThemeButton(ButtonStyle.Primary, text = "Se connecter", modifier = Modifier.fillMaxWidth()) {
                scope.launch {
                    // The site is asked off the UI thread; true means signed in, false that a code is needed.
                    runCatching {
                        withContext(Dispatchers.IO) {
                            // Once the code field is shown, every later click goes straight to
                            // authentication with the code. isCodeRequired is never reset, so a
                            // rejected code leaves the field in place for another try.
                            if (isCodeRequired) {
                                AuthService.authentication(username, password, code)
                                true
                            } else if (AuthService.isTwoFactorAuthRequired(username, password)) {
                                false
                            } else {
                                AuthService.authentication(username, password)
                                true
                            }
                        }
                    }.onSuccess { isLogged ->
                        if (isLogged) navigator.replaceAll(HomeScreen(ConfigManager.internalConfig.username))
                        else isCodeRequired = true
                    }.onFailure {
                        // Any exception from the check or the sign-in lands here. The toast shows
                        // its message or, if it has none, its class name.
                        Toaster.show("Connexion impossible : ${it.message ?: it.javaClass.simpleName}")
                    }
                }
            }
        }
    }
}
