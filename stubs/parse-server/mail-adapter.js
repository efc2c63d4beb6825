// Stand-in for the hosted Parse backend's mail server: a small Parse Server email adapter.
// Instead of sending mail, it writes each mail (to, subject, text with the reset link) as a
// file into a folder (env MAIL_DIR, default <data dir>/mail).
const fs = require('fs');
const path = require('path');

function MailAdapter(mailDir) {
  fs.mkdirSync(mailDir, { recursive: true });
  let count = 0;

  function sendMail({ to, subject, text }) {
    count++;
    const file = path.join(mailDir, Date.now() + '-' + count + '.txt');
    fs.writeFileSync(file, 'To: ' + to + '\nSubject: ' + subject + '\n\n' + text + '\n');
    return Promise.resolve();
  }

  function sendPasswordResetEmail({ link, appName, user }) {
    return sendMail({
      to: user.get('email') || user.get('username'),
      subject: 'Password Reset for ' + appName,
      text: 'Hi,\n\nYou requested to reset your password for ' + appName + '.\n\n' +
        'Click here to reset it:\n' + link,
    });
  }

  return { sendMail, sendPasswordResetEmail };
}

module.exports = MailAdapter;
