// Stand-in for the Facebook sign-in glue that FacebookJsBridge loads (the sign-in service is not rebuilt).
// It answers as a service with no friends: after a sign-in (only a test's own call signs one in) the invite
// screen is offered, empty; invites and logout complete.
// It talks to the app only through the bridge's globals: console, http, datastore and analytics.

function Facebook(options) {
    this.options = options || {};
    this.user = null;
}

Facebook.prototype.initialize = function (authToken, applicationId, userId) {
    // The default application id is kept under Datastore.PREF_APPLICATION_ID ("app_id").
    var appId = applicationId || this.options.default_app_id;
    if (appId) {
        datastore.putString('app_id', String(appId));
    }
    console.log('facebook: initialized for ' + this.options.app_name + ', ' +
        (authToken ? 'token given but sign-in is not served' : 'signed out') + ', no user');
};

Facebook.prototype.preauth = function (callback) {
    var self = this;
    datastore.getString('app_id', function (appId) {
        callback.onSuccess({
            'read_permissions': ['email', 'public_profile'],
            'app_id': appId || String(self.options.default_app_id || ''),
            'auth_type': 0
        });
    }, function () {
        callback.onError();
    });
};

Facebook.prototype.postauth = function (authToken, applicationId, userId, callback) {
    // A user signed in: the invite screen is offered, with its popup, though there is nobody to invite.
    callback.onSuccess({
        'friends': [],
        'invite_friends_options': {'show': true, 'preselect': true, 'popup': true}
    });
};

Facebook.prototype.friends = function (authToken, applicationId, userId, callback) {
    callback.onSuccess([]);
};

Facebook.prototype.invite = function (authToken, applicationId, userId, userIds) {
    console.log('facebook: invite of ' + userIds.length + ' friend(s) done, nothing sent while signed out');
};

Facebook.prototype.logOut = function () {
    this.user = null;
    datastore.clear();
    console.log('facebook: logged out');
};
