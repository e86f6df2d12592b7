// Stand-in for the Azuriom client's exception (served by no registry here).
package com.azuriom.azauth.exception

/** A refusal from the site, with its reason. */
class AuthException(message: String) : Exception(message)
