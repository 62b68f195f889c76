// The read-only PageController's links call these. They request the page again through its
// readonlyForm: readonlyNav with a READONLY_VALUE_*, readonlyJumpTo with a one-based page number.
function readonlySubmit(action, value) {
    var form = document.forms['readonlyForm'];
    form.searchAction.value = action;
    form.searchValue.value = value;
    form.submit();
}

function readonlyNav(value) {
    readonlySubmit('READONLY_ACTION_NAV', value);
}

function readonlyJumpTo(page) {
    readonlySubmit('READONLY_ACTION_GOTO', page);
}
